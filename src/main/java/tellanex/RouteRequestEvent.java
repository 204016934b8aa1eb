/*
 * Represents a route request analytics event with destination place, origin, optional navigation
 * session id and reason, and converts it to and from XML. fromXml reads the child elements through
 * the place and origin parsers. toXmlElement builds a node tree and toXmlString builds markup
 * text, and each leaves out any field that is null.
 */
package tellanex;

import analytics.AnalyticsEventOrigin;
import analytics.AnalyticsEventPlace;
import analytics.NumericXmlUtils;
import analytics.WrappedNode;
import analytics.XmlElementUtil;
import analytics.XmlNode;
import analytics.XmlUtils;

public class RouteRequestEvent
{

    private static final int ID_CODE = 81;

    private static final int VERSION = 3;

    private AnalyticsEventPlace place;

    private AnalyticsEventOrigin origin;

    private Long navSessionId;

    private String reason;

    public static RouteRequestEvent fromXml(XmlNode node)
    {
        RouteRequestEvent result;
        // A null node yields null rather than an empty event.
        if (node == null)
        {
            result = null;
        }
        else
        {
            result = new RouteRequestEvent();
            result.setPlace(AnalyticsEventPlace.fromXml(XmlElementUtil
                .getChild(node, "analytics-event-destination")));
            result.setOrigin(AnalyticsEventOrigin.fromXml(XmlElementUtil
                .getChild(node, "analytics-event-origin")));
            // The session id stays null when its element is absent, which keeps it out of both
            // serialised forms.
            if (node.hasChild("nav-session-id"))
            {
                result.setNavSessionId(new Long(NumericXmlUtils.getLong(node,
                    "nav-session-id")));
            }
            // Unlike the session id, the reason is always set from XmlUtils.getStringOrEmpty,
            // whether or not the element exists.
            result.setReason(XmlUtils.getStringOrEmpty(node, "reason"));
        }
        return result;
    }

    public AnalyticsEventPlace getPlace()
    {
        return place;
    }

    public void setNavSessionId(Long navSessionId)
    {
        this.navSessionId = navSessionId;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public void setOrigin(AnalyticsEventOrigin origin)
    {
        this.origin = origin;
    }

    public void setPlace(AnalyticsEventPlace place)
    {
        this.place = place;
    }

    public AnalyticsEventOrigin getOrigin()
    {
        return origin;
    }

    public Long getNavSessionId()
    {
        return navSessionId;
    }

    public String getReason()
    {
        return reason;
    }

    public WrappedNode toXmlElement()
    {
        // Children are added in the order place, origin, session id, reason; the place is written
        // with toElement and the origin with toXmlElement.
        WrappedNode e = new WrappedNode("route-request-event");
        if (place != null)
            e.addChild(place.toElement());
        if (origin != null)
            e.addChild(origin.toXmlElement());
        if (navSessionId != null)
            NumericXmlUtils.putLong(e, "nav-session-id", navSessionId
                .longValue());
        if (reason != null)
            XmlUtils.putString(e, "reason", reason);

        return e;
    }

    public String toXmlString()
    {
        StringBuffer sb = new StringBuffer();
        // The text form writes the session id and reason before place and origin, an order that
        // differs from toXmlElement, and tags the id as uint32.
        sb.append("<route-request-event attribute=\"false\">");
        if (navSessionId != null)
            sb.append("<nav-session-id attribute=\"true\" type=\"uint32\">")
                .append(navSessionId.longValue()).append("</nav-session-id>");
        if (reason != null)
            sb.append("<reason attribute=\"true\" type=\"string\">").append(
                reason).append("</reason>");
        if (place != null)
            sb.append(place.toXmlString());
        if (origin != null)
            sb.append(origin.toXmlString());
        sb.append("</route-request-event>");
        return sb.toString();
    }
}
