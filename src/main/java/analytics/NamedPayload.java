package analytics;

/**
 * Holds a named payload together with its alias, label and state flags.
 */

public class NamedPayload {

	/**
	 * Label text.
	 */
	private String label;
	/**
	 * Payload data.
	 */
	private byte[] payload;
	/**
	 * Resource name.
	 */
	private String name;
	/**
	 * Resource alias.
	 */
	private String alias;
	/**
	 * Indicates if the payload is ready.
	 */
	private boolean ready;

	/**
	 * Enabled by default. ready and locked start false.
	 */
	private boolean enabled = true;
	private boolean locked;

	public NamedPayload(String name) {
		// The name doubles as the alias.
		this(name, name);
	}

	/**
	 * Constructs a new NamedPayload object
	 * 
	 * @param name
	 *            Resource name
	 * @param alias
	 *            Resource alias
	 */
	public NamedPayload(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	/**
	 * Retrieve the resource name
	 * 
	 * @return Resource name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the resource name
	 * 
	 * @param name
	 *            Resource name
	 */
	public void setName(String name) {
		// Changes only the name. An alias set at construction, including one copied from the name,
		// stays as it was.
		this.name = name;
	}

	/**
	 * Set the flag indicating whether the payload is ready.
	 * 
	 * @param ready
	 *            True if the payload is ready
	 */
	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Set the payload data
	 * 
	 * @param payload
	 *            Payload data
	 */
	public void setPayload(byte[] payload) {
		// Keeps the array reference as given, and getPayload returns the same reference.
		this.payload = payload;
	}

	/**
	 * Set the label
	 * 
	 * @param label
	 *            Label text
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
	
	/**
	 * Retrieve whether the payload is ready
	 * 
	 * @return True if the payload is ready
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * Retrieve the resource alias
	 * 
	 * @return Resource alias
	 */
	public String getAlias() {
		return alias;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Retrieve the label
	 * 
	 * @return Label text
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Retrieve the payload data
	 * 
	 * @return Payload data
	 */
	public byte[] getPayload() {
		return payload;
	}

	public boolean isLocked() {
		return locked;
	}
}
