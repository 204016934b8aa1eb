package analytics;

/**
 * A key-value pair holder; as the LBS key value pair it also carries a section and a type, and is
 * read from and written to XML.
 */
public class KeyValuePair {

    /**
     * Package-private, so same-package code can set the fields without the setters. The default
     * constructor leaves both null.
     */
    String key;
    String value;
    private static final int DEFAULT_WEIGHT = 67;
    private static final int DEFAULT_DEPTH = 15;
    private String section;
    private String type;

    /**
     * Default constructor.
     */
    public KeyValuePair() {
    }

    /**
     * Constructor for a KeyValuePair created from a TextPair.
     * 
     * @param pair
     *            the TextPair from which key and value will be set
     */
    public KeyValuePair(TextPair pair) {
        // The key comes from the pair's title and the value from its subtitle. The pair must not
        // be null.
        key = pair.getTitle();
        value = pair.getSubtitle();
    }

    /**
     * Gets the key.
     * 
     * @return key as a <code>String</code>
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the key.
     * 
     * @param key
     *            the key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Gets the value.
     * 
     * @return the value as a <code>String</code>
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value.
     * 
     * @param value
     *            the value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Parse a KeyValuePair object.
     *
     * @param parent        Top level element containing the KeyValuePair data.
     * @return  KeyValuePair     The KeyValuePair object, or null if parent is null.
     */
    public static KeyValuePair parse(final XmlNode parent) {
        // A null parent yields null, not an empty pair.
        KeyValuePair pair = null;

        if (parent == null) {
            return pair;
        }

        pair = new KeyValuePair();
        // Fields from parse are read with getStringOrEmpty. Both serializers below skip only null
        // fields, so empty strings are still written.
        pair.setKey(XmlUtils.getStringOrEmpty(parent, "key"));
        pair.setSection(XmlUtils.getStringOrEmpty(parent, "section"));
        pair.setType(XmlUtils.getStringOrEmpty(parent, "type"));
        pair.setValue(XmlUtils.getStringOrEmpty(parent, "value"));

        return pair;
    }

    /**
     * Return Section in which key-value pair is stored.
     * @return section in which key-value pair is stored
     */
    public String getSection() {
        return section;
    }

    /**
     * Set Section for the key-value pair.
     * @param section value for section
     */
    public void setSection(final String section) {
        this.section = section;
    }

    /**
     * Return type of value.
     * @return type of value
     */
    public String getType() {
        return type;
    }

    /**
     * Set type of value.
     * @param type value to be assigned
     */
    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Gets the key-pair as an XML element, leaving out null fields.
     */
    public WrappedNode toXmlElement() {
        // Children are written in the order key, section, type, value. Null fields are left out.
        WrappedNode out = new WrappedNode("pair");

        if (key != null) {
            XmlUtils.putString(out, "key", key);
        }

        if (section != null) {
            XmlUtils.putString(out, "section", section);
        }

        if (type != null) {
            XmlUtils.putString(out, "type", type);
        }

        if (value != null) {
            XmlUtils.putString(out, "value", value);
        }

        return out;
    }

    public String toXmlString() {
        StringBuffer out = new StringBuffer();
        // Builds the same pair as text. The pair element is marked attribute false, and each child
        // is marked attribute true with type string.
        out.append("<pair").append(" attribute=\"false\">");

        // Keep the field order and null checks in step with toXmlElement, so both forms carry the
        // same children.
        if (key != null) {
            out.append("<key attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(key)).append("</key>");
        }

        if (section != null) {
            out.append("<section attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(section)).append("</section>");
        }

        if (type != null) {
            out.append("<type attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(type)).append("</type>");
        }

        if (value != null) {
            out.append("<value attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(value)).append("</value>");
        }

        out.append("</pair>");
        return out.toString();
    }
}
