/*
 * Holds an optional position for a session-start event. It is parsed from an XmlNode and written
 * out as a WrappedNode by toEvent or as XML text by toXml; both writers leave out the position
 * child when it is null.
 */
package analytics;

public class SessionStartEvent {

    private static final int MAX_HEADING = 90;
    private static final int DEFAULT_HEADING = 0;
    private PositionRecord position;

    /**
     * A null node gives null. With no position child, position holds whatever PositionRecord.parse
     * returns for that.
     */
    public static SessionStartEvent fromXml(XmlNode node) {
        SessionStartEvent result;
        if (node == null) {
            result = null;
        } else {
            result = new SessionStartEvent();
            result.setPosition(PositionRecord.parse(XmlElementUtil.getChild(node, "position")));
        }
        return result;
    }

    public PositionRecord getPosition() {
        return position;
    }

    public void setPosition(PositionRecord position) {
        this.position = position;
    }

    public WrappedNode toEvent() {
        WrappedNode event = new WrappedNode("session-start-event");
        if (position != null) {
            event.addChild(position.toElement());
        }

        return event;
    }

    /**
     * Builds the same shape as toEvent as text, with the root marked attribute false and the
     * position written by its own toXmlString.
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<session-start-event attribute=\"false\">");

        if (position != null) {
            buffer.append(position.toXmlString());
        }

        buffer.append("</session-start-event>");
        return buffer.toString();
    }
}
