package analytics;

/**
 * Golden Cookie is data that is exchanged between server and client:
 * the client receives the cookie data from the server and sends it back
 * in subsequent requests.
 */
public class GoldenCookie
{
    private final static int PROVIDER_ID_MAX_LENGTH = 40;
    private final static int STATE_MAX_LENGTH = 3;

    private String providerId;

    private byte[] state;

    /**
     * Parses the XmlNode to populate GoldenCookie.
     * @param goldenCookieXmlElement The XmlNode which represents the golden cookie.
     * 
     * @return GoldenCookie, or null if the node is null
     */
    public static GoldenCookie fromXml(XmlNode goldenCookieXmlElement)
    {
        if (goldenCookieXmlElement == null)
        {
            return null;
        }
        GoldenCookie goldenCookie = new GoldenCookie();
        // The provider id is always set. State is set only when a state child exists, so getState
        // may return null.
        goldenCookie.setProviderId(XmlUtils.getStringOrEmpty(goldenCookieXmlElement, "provider-id"));

        if (goldenCookieXmlElement.hasChild("state"))
            goldenCookie.setState(goldenCookieXmlElement.getBinary("state"));

        return goldenCookie;
    }

    /**
     * Gets the String which represents the id of the Golden Cookie provider. 
     * @return the provider ID of the Golden Cookie.
     */
    public String getProviderId()
    {
        return providerId;
    }

    /**
     * Sets the String which represents the id of the Golden Cookie provider.
     * @param providerId The provider ID of the Golden Cookie.
     */
    public void setProviderId(String providerId)
    {
        this.providerId = providerId;
    }

    /**
     * Sets the state 
     * @param state The binary state data of the Golden Cookie.
     */
    public void setState(byte[] state)
    {
        this.state = state;
    }

    /**
     * Gets the state 
     * @return byte[] The state is the byte[] data of Golden Cookie.
     */
    public byte[] getState()
    {
        return state;
    }

    /**
     * Creates WrappedNode from GoldenCookie object and returns the WrappedNode
     * 
     * @return WrappedNode
     */
    public WrappedNode toElement()
    {
        // Null fields are left out. The element names must match those read in fromXml.
        WrappedNode goldenCookieElement = new WrappedNode("golden-cookie");
        if (providerId != null)
        {
            XmlUtils.putString(goldenCookieElement, "provider-id", providerId);
        }
        if (state != null)
        {
            goldenCookieElement.putBinary("state", state);
        }

        return goldenCookieElement;
    }

    /**
     * Creates String from GoldenCookie object and returns string
     * 
     * @return String
     */
    public String toXmlString()
    {
        // Built by hand rather than through WrappedNode. The provider id is escaped. The state is
        // written as the configured encoder's text and is appended as is.
        StringBuffer goldenCookieString = new StringBuffer();

        goldenCookieString.append("<golden-cookie attribute=\"false\">");

        if (providerId != null)
        {
            goldenCookieString.append("<provider-id attribute=\"true\" type=\"string\">");
            goldenCookieString.append(escapeXml(providerId));
            goldenCookieString.append("</provider-id>");
        }

        if (state != null)
        {
            // The encoder comes from the runtime config, so the runtime must be set up before
            // serialising a cookie with state.
            String stateValue = SdkRuntime.getInstance().getConfig().getEncoder().encode(state);

            goldenCookieString.append("<state attribute=\"true\" type=\"binary\">");
            goldenCookieString.append(stateValue);
            goldenCookieString.append("</state>");
        }

        goldenCookieString.append("</golden-cookie>");

        return goldenCookieString.toString();
    }

    // Escapes XML markup characters in text content.
    private static String escapeXml(String text)
    {
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            switch (ch)
            {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    escaped.append(ch);
                    break;
            }
        }
        return escaped.toString();
    }
}
