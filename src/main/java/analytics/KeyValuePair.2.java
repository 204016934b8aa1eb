package analytics;

/**
 * Class to encapsulate the LBS key value pair object.
 */
public class KeyValuePair {

    private static final int DEFAULT_WEIGHT = 67;
    private static final int DEFAULT_DEPTH = 15;
    private String key;
    private String section;
    private String type;
    private String value;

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
     * Return key from key-value pair.
     * @return the key value
     */
    public String getKey() {
        return key;
    }

    /**
     * Set key from key-value pair.
     * @param key value to be assigned
     */
    public void setKey(final String key) {
        this.key = key;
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
     * Return value of key-value pair.
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Set value of key-value pair.
     * @param value to set
     */
    public void setValue(final String value) {
        this.value = value;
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
            out.append("<key attribute=\"true\" type=\"string\">").append(key).append("</key>");
        }

        if (section != null) {
            out.append("<section attribute=\"true\" type=\"string\">").append(section).append("</section>");
        }

        if (type != null) {
            out.append("<type attribute=\"true\" type=\"string\">").append(type).append("</type>");
        }

        if (value != null) {
            out.append("<value attribute=\"true\" type=\"string\">").append(value).append("</value>");
        }

        out.append("</pair>");
        return out.toString();
    }
}
