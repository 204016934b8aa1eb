/*
 * Holds an optional binary active session and an optional numeric client session. parse sets each
 * field only when its child exists. toElement writes each non-null field into a "session-info"
 * node, and toXmlString writes the same as markup, encoding the bytes with the runtime's
 * configured codec and tagging the client session uint64.
 */
package analytics;

public class SessionInfo {

    private static final int SESSION_ID_TAG = 0x59;
    private static final int CLIENT_TAG = 0x3;

    private Long clientSession;
    /**
     * setActiveSession stores the array and getActiveSession returns it as is, so later changes to
     * that array show up in both writers.
     */
    private byte[] activeSession;

    public static SessionInfo parse(XmlNode e) {

        SessionInfo obj = null;

        if (e != null) {

            obj = new SessionInfo();

            if (e.hasChild("active-session")) {

                obj.setActiveSession(e.getBinary("active-session"));

            }

            if (e.hasChild("client-session")) {

                obj.setClientSession(new Long(NumericXmlUtils.getLong(e, "client-session")));

            }

        }

        return obj;

    }

    public void setClientSession(Long newClientSession) {

        clientSession = newClientSession;

    }

    public void setActiveSession(byte[] newActiveSession) {

        activeSession = newActiveSession;

    }

    public byte[] getActiveSession() {

        return activeSession;

    }

    public Long getClientSession() {

        return clientSession;

    }

    public WrappedNode toElement() {

        WrappedNode e = new WrappedNode("session-info");

        if (activeSession != null) {

            e.putBytes("active-session", activeSession);

        }

        if (clientSession != null) {

            XmlLongAttributes.putLongAttribute(e, "client-session", clientSession.longValue());

        }

        return e;

    }

    public String toXmlString() {

        StringBuffer xml = new StringBuffer();

        xml.append("<session-info attribute=\"false\">");

        if (activeSession != null) {

            // The shared SdkRuntime config supplies the codec, so that runtime must be set up
            // before this runs while activeSession is set.
            String strbuf = SdkRuntime.getInstance().getConfig().getCodec().encode(activeSession);

            xml.append("<active-session attribute=\"true\" type=\"binary\">");
            xml.append(strbuf);
            xml.append("</active-session>");

        }

        if (clientSession != null) {

            xml.append("<client-session attribute=\"true\" type=\"uint64\">");
            xml.append(clientSession.longValue());
            xml.append("</client-session>");

        }

        xml.append("</session-info>");

        return xml.toString();

    }

}
