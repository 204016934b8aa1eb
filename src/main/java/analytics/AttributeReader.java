package analytics;

/**
 * Wrapper above attributes reader.
 */
public class AttributeReader {

	/**
	 * Every read goes straight to the wrapped style.
	 */
	private ResultStyleBase attributes;

	/**
	 * Creates an instance
	 * @param style source of attributes
	 */
	public AttributeReader(ResultStyleBase style) {
		attributes = style;
	}

	/**
	 * Gets the "name" attribute.
	 * @return attribute value
	 */
	public String getName() {
		// Same as getAttribute("name").
		return attributes.getAttributeValue("name");
	}

	/**
	 * Gets attribute by name.
	 * @param name attribute key
	 * @return attribute value
	 */
	public String getAttribute(String name) {
		return attributes.getAttributeValue(name);
	}

}
