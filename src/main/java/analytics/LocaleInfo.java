package analytics;

import java.util.Hashtable;

/**
 * Contains information about locale(language and country code).
 */
public class LocaleInfo
{
    private String countryCode;
    private String language;
    private final static Hashtable cache = new Hashtable(2);
    private final static Hashtable cacheKeys = new Hashtable(2);

    /**
     * Parse the information in an <code>XmlNode</code> into a <code>LocaleInfo</code> object
     * 
     * @param                                  node - the <code>XmlNode</code> to be parsed
     */

    public static LocaleInfo parse(XmlNode node)
    {
        // A null node returns null rather than an empty object, so callers must check the result.
        LocaleInfo localeInfo = null;
        if (node != null)
        {
            localeInfo = new LocaleInfo();
            // Each value comes from the child element of the same name.
            localeInfo.setCountryCode(XmlUtils.getStringOrEmpty(node, "country-code"));
            localeInfo.setLanguage(XmlUtils.getStringOrEmpty(node, "language"));
        }
        return localeInfo;
    }

    /**
     * Get country code.
     * 
     * @return country code.
     */
    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * Set country code.
     * 
     * @param                              countryCode - country code
     */
    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    /**
     * Get language.
     * 
     * @return language.
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * Set language.
     * 
     * @param                              language - language.
     */
    public void setLanguage(String language)
    {
        this.language = language;
    }

    /**
     * Returns WrappedNode representation
     * 
     * @return                                                      element representation of LocaleInfo
     */
    public WrappedNode toElement()
    {
        WrappedNode locInfoElement = new WrappedNode("locale-info");
        // Null fields are left out of the element; any non-null value, however short, is written.
        if (this.countryCode != null)
        {
            XmlUtils.putString(locInfoElement, "country-code", this.countryCode);
        }
        if (this.language != null)
        {
            XmlUtils.putString(locInfoElement, "language", this.language);
        }

        return locInfoElement;
    }

    /**
     * Returns XML string representation of the locale information
     * 
     * @return XML string representation of the locale information
     */
    public String toXmlString()
    {
        // The output order is fixed: country-code, then language. For countryCode "US" and
        // language "en" this gives <locale-info attribute="false"><country-code attribute="true"
        // type="string">US</country-code><language attribute="true"
        // type="string">en</language></locale-info>.
        StringBuffer xml = new StringBuffer();
        xml.append("<locale-info attribute=\"false\">");

        // As in toElement, a null field omits its element entirely. Values are appended verbatim.
        if (countryCode != null)
        {
            xml.append("<country-code attribute=\"true\" type=\"string\">")
                .append(countryCode)
                .append("</country-code>");
        }
        if (language != null)
        {
            xml.append("<language attribute=\"true\" type=\"string\">")
                .append(language)
                .append("</language>");
        }

        xml.append("</locale-info>");
        return xml.toString();
    }
}
