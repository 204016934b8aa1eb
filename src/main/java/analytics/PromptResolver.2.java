package analytics;

public abstract class PromptResolver {

	public abstract PromptTemplate findTemplate(String id);

	public abstract String expandTemplate(NamedList globalTemplateId, Location2 globalPositionProvider, String templates);

	public abstract void load(ListResult manifest);

	static public PromptResolver create() {
		return new PromptResolver2();
	}
}
