package analytics;

/**
 * Query with an optional language and source, serialized as metadata-source-query.
 */
public class MetadataSourceQuery {

	private static final int DEFAULT_CODE = 62;

	private static final int DEFAULT_FLAGS = 1;

	private String language;

	private WantExtAppContents source;

	public MetadataSourceQuery() {
	}

	/**
	 * Getter method for the <code>language</code> property.
	 * 
	 * @return the <code>language</code> property.
	 */
	public String getLanguage() {
		return this.language;
	}

	/**
	 * Setter method for the <code>language</code> property.
	 * 
	 * @param language The new value to set.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Setter method for the <code>source</code> property.
	 * 
	 * @param source The new value to set.
	 */
	public void setSource(WantExtAppContents source) {
		this.source = source;
	}

	/**
	 * Getter method for the <code>source</code> property.
	 * 
	 * @return the <code>source</code> property.
	 */
	public WantExtAppContents getSource() {
		return this.source;
	}

	/**
	 * Serialize the object into a WrappedNode totally.
	 * 
	 * @return The WrappedNode object serialized from the MetadataSourceQuery object totally.
	 */
	public WrappedNode toElement() {
		// Null properties are left out, so an empty query gives an empty element.
		WrappedNode node = new WrappedNode("metadata-source-query"); //$NON-NLS-1$

		if (this.language != null) {
			XmlUtils.putString(node, "language", this.language);

		}

		// The source element follows language. toXmlString keeps the same order.
		if (this.source != null) {
			node.add(this.source.toElement());

		}

		return node;
	}

	/**
	 * Serialize the object into a XmlString totally.
	 * 
	 * @return The XmlString serialized from the MetadataSourceQuery object totally.
	 */
	public String toXmlString() {
		StringBuffer sb = new StringBuffer();
		// The root tag carries attribute="false", and language is written with attribute="true"
		// and type="string".
		sb.append("<metadata-source-query attribute=\"false\">"); //$NON-NLS-1$
		if (this.language != null) {
			sb.append("<language attribute=\"true\" type=\"string\">") //$NON-NLS-1$
				.append(this.language)
				.append("</language>"); //$NON-NLS-1$

		}

		// A null source is left out, as in toElement.
		if (this.source != null) {
			sb.append(this.source.toXmlString());

		}

		sb.append("</metadata-source-query>"); //$NON-NLS-1$
		return sb.toString();
	}
}
