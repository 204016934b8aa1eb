/*
 * Holds a name, an AccountInfo, a NamedBase, a code string and a label for SearchContext2 lookups,
 * and reports a null code as ready.
 */
package analytics;

class CodedAttribute implements
		SearchContext2 {
	protected String name = null;
	protected AccountInfo descriptor;
	protected NamedBase extra;
	protected String code;
	protected String label;
	protected boolean codeMissing;
	protected boolean isCodeF;
	protected boolean isCodeI;
	
	CodedAttribute(String name, AccountInfo type, NamedBase def, String code, String label){
		this.name = name;
		this.descriptor = type;
		this.extra = def;
		this.code = code;
		this.label = label;
		codeMissing = (code == null);
		if (!codeMissing) {
			// Matching ignores case, so "f" and "F" both set the F flag.
			isCodeF = code.equalsIgnoreCase("F");
			isCodeI = code.equalsIgnoreCase("I");
		}
	}

	@Override
	public String getText() {
		return name;
	}

	@Override
	public AccountInfo getAccount() {
		return descriptor;
	}

	@Override
	public NamedBase getBase() {
		return extra;
	}

	@Override
	public boolean isReady() {
		// Ready means only that no code was given.
		return codeMissing;
	}

	public boolean isCodeF() {
		return isCodeF;
	}

	public boolean isCodeI() {
		return isCodeI;
	}

	@Override
	public String getHint() {
		return code;
	}

	@Override
	public String getLabel() {
		return label;
	}

}
