package analytics;

/**
 * Content displayed information with a country and a type.
 */
public class ContentDisplayed
{
    private static final int MAX_COUNTRY_LENGTH = 19;
    private static final int MAX_TYPE_LENGTH = 3;

    private String country;
    private String type;

    /**
     * Gets the ContentDisplayed object from an element.
     * @param node The XML node that contains the data
     * @return The ContentDisplayed object that was parsed from the XML
     */
    public static ContentDisplayed fromXml(XmlNode node)
    {
        // A null node yields null rather than an empty object.
        ContentDisplayed contentDisplayed = null;
        if (node == null) {
            contentDisplayed = null;
        } else {
            contentDisplayed = new ContentDisplayed();
            contentDisplayed.setCountry(XmlUtils.getStringOrEmpty(node, "country"));
            contentDisplayed.setType(XmlUtils.getStringOrEmpty(node, "type"));
        }
        return contentDisplayed;
    }

    /**
     * Gets the country.
     * @return The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the country.
     * @param country The country to set.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Gets the type.
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type.
     * @param type The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Converts the object into an XML Element
     * @return The element representation of this ContentDisplayed
     */
    public WrappedNode toElement()
    {
        // Null fields are left out of the element rather than written as empty children.
        WrappedNode node = new WrappedNode("content-displayed");
        if (country != null) {
            XmlUtils.putString(node, "country", country);
        }

        if (type != null) {
            XmlUtils.putString(node, "type", type);
        }
        return node;
    }

    /**
     * Converts the result of toElement to XML.
     * @return The XML string representation of this ContentDisplayed
     */
    public String toXmlString() 
    {
        // Builds the same content as toElement in text form. The wrapper is marked attribute
        // false, and each field is marked attribute true with type string. Values are appended with
        // XML special characters escaped. With both fields null, only the empty wrapper is returned.
        StringBuffer xml = new StringBuffer();
        xml.append("<content-displayed attribute=\"false\">");
        if (country != null) {
            xml.append("<country")
            .append(" attribute=\"true\"")
            .append(" type=\"string\"")
            .append(">")
            .append(CarrierInfo.escapeXml(country))
            .append("</country>");
        }
        if (type != null) {
            xml.append("<type")
            .append(" attribute=\"true\"")
            .append(" type=\"string\"")
            .append(">")
            .append(CarrierInfo.escapeXml(type))
            .append("</type>");
        }

        xml.append("</content-displayed>");
        return xml.toString();
    }

}
