package analytics;

/**
 * Converter between XML nodes and PhoneNumber objects.
 */
public class PhoneNumberXml {
    /**
     * Parses phone number data from an XML element.
     *
     * @param node the <code>XmlNode</code> to be parsed.
     * @return the parsed phone number. An unknown kind gives type 0.
     */
    public static PhoneNumber parsePhone(XmlNode node) {
        String type = XmlUtils.getStringOrEmpty(node, "kind"); //$NON-NLS-1$
        String countryCode = XmlUtils.getStringOrEmpty(node,"country"); //$NON-NLS-1$
        String areaCode = XmlUtils.getStringOrEmpty(node,"area"); //$NON-NLS-1$
    	String number = XmlUtils.getStringOrEmpty(node,"number"); //$NON-NLS-1$
        int iType = 0;

        if (type.equals("secondary")) //$NON-NLS-1$
            iType = 1;
        else if (type.equals("national")) //$NON-NLS-1$
            iType = 2;
        else if (type.equals("mobile")) //$NON-NLS-1$
            iType = 3;
        else if (type.equals("")) //$NON-NLS-1$
            iType = 4;

        return new PhoneNumber(iType, countryCode, areaCode, number);
    }
    
    public static WrappedNode toXml(PhoneNumber phone) {
    	WrappedNode node = new WrappedNode("phone");
    	XmlUtils.putString(node, "kind", phone.getTypeName());
    	XmlUtils.putString(node, "country", phone.getCountryCode());
    	XmlUtils.putString(node, "area", phone.getAreaCode());
    	XmlUtils.putString(node, "number", phone.getNumber());
    	return node;
    }
}
