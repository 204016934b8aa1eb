package analytics;

/**
 * Simple base object for objects identified with single keys
 * 
 */
public abstract class NamedBase {
	/**
	 * Key for this instance.
	 */
	protected String name;

	/**
	 * Constructor creates object from {@code String} name
	 * 
	 * @param key
	 *            key for key-value pair
	 */
	public NamedBase(String key) {
		// The key is stored as given; null is not rejected here.
		this.name = key;
	}

	/**
	 * Retrieves the name this object is associated with.
	 * 
	 * @return name associated with this object
	 */
	public String getName() {
		return name;
	}
}
