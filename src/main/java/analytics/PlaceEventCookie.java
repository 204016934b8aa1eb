/*
 * Holds a provider id and a state byte array for a place event. It reads them from an XML node and
 * writes them back either as a node tree or as an XML string.
 */
package analytics;

public class PlaceEventCookie {

    private static final int MAX_PROVIDER_ID_LENGTH = 70;

    private static final int CURRENT_VERSION = 3;

    private String providerId;

    private byte[] state;

    /**
     * Deserialize an instance from its XML rendering
     * 
     * @param node the XML node
     * @return the object
     */
    public static PlaceEventCookie fromXml(final XmlNode node) {
        // A null node yields null rather than an empty cookie.
        PlaceEventCookie ret = null;
        if (node != null) {
            ret = new PlaceEventCookie();

            ret.setProviderId(XmlUtils.getStringOrEmpty(node, "provider-id"));

            // Without a state attribute the state stays null, and both writers then leave the
            // state element out.
            if (node.hasAttribute("state")) {
                ret.setState(node.getAttribute("state"));
            }

        }

        return ret;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(final String id) {
        providerId = id;
    }

    public void setState(final byte[] data) {
        this.state = data;
    }

    public byte[] getState() {
        return state;
    }

    public WrappedNode toXmlElement() {
        WrappedNode ret = new WrappedNode("place-event-cookie");
        if (providerId != null) {
            XmlUtils.putString(ret, "provider-id", providerId);
        }
        if (state != null) {
            ret.putBytes("state", state);
        }
        return ret;
    }

    public String toXmlString() {
        StringBuffer out = new StringBuffer();

        out.append("<place-event-cookie attribute=\"false\">");

        // Null fields are skipped here as in toXmlElement, so a fresh cookie renders as just the
        // enclosing element.
        if (providerId != null) {
            out.append("<provider-id attribute=\"true\" type=\"string\">").append(providerId).append("</provider-id>");
        }

        if (state != null) {
            // The state bytes are turned into text by the runtime's configured encoder before
            // being placed in the element.
            String encodedState = SdkRuntime.getInstance().getConfig().getEncoder().encodeBytes(state);
            out.append("<state attribute=\"true\" type=\"binary\">").append(encodedState).append("</state>");
        }
        out.append("</place-event-cookie>");

        return out.toString();
    }

}
