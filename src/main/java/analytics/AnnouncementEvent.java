/*
 * Holds one announcement event in nullable wrapper fields, so a field that is absent can be told
 * apart from one that is set. fromXml fills the fields from an XmlNode. The announcement,
 * distance, position and traffic info are always set, while duration, session id and the two route
 * event ids are set only when their child exists. toElement builds a WrappedNode tree and
 * toXmlString writes the same data as text, and both skip null fields. The two outputs order the
 * children differently, so a change to one writer must be copied into the other by hand.
 */
package analytics;

/**
 * Announcement event, serialized as the announcement-event XML element.
 */
public class AnnouncementEvent
{

    private String announcement;

    private PositionRecord position;

    private Float distance;

    private Integer routeReplyEventId;

    private Integer routeRequestEventId;

    /**
     * Unique identifier of the session. Unsigned, 32-bit integer.
     */
    private Long navSessionId;

    private Integer duration;

    private TrafficAnnouncementInfo trafficInfo;

    /**
     * Builds an Announcement Event from the given XML. Returns null if the
     * XML is null
     * 
     * @param e
     *            The XML to convert to an instance of this class
     * @return The built class from the given XML. null if the passed
     *         XML is null
     */
    public static AnnouncementEvent fromXml(XmlNode e)
    {

        // The result stays null for a null node, so callers must check it before use.
        AnnouncementEvent result = null;
        if (e != null)
        {
            result = new AnnouncementEvent();
            // No hasChild guard here or for distance, so these two are set even when the element
            // lacks the child.
            result.setAnnouncement(XmlUtils.getStringOrEmpty(e, "announcement"));
            // distance is never null after parsing, so a parsed event always writes a distance
            // element back out.
            result.setDistance(new Float(FloatAttributes.readFloatOrZero(e, "distance")));
            // When the child is absent, duration stays null and both writers leave it out.
            if (e.hasChild("duration"))
            {
                result.setDuration(new Integer(IntAttributes.getIntAttribute(e, "duration")));
            }
            if (e.hasChild("nav-session-id"))
            {
                // A Long is used because an unsigned 32-bit id can exceed Integer.MAX_VALUE, for
                // example 4000000000.
                result.setNavSessionId(new Long(NumericXmlUtils.getLong(e, "nav-session-id")));
            }
            // There is no hasChild check here, so whatever getChild returns for a missing child
            // goes straight into PositionRecord.parse.
            result.setPosition(PositionRecord.parse(XmlElementUtil
                    .getChild(e, "position")));
            if (e.hasChild("route-reply-event-id"))
            {
                result.setRouteReplyEventId(new Integer(IntAttributes
                        .getIntAttribute(e, "route-reply-event-id")));
            }
            if (e.hasChild("route-request-event-id"))
            {
                result.setRouteRequestEventId(new Integer(IntAttributes.getIntAttribute(e,
                        "route-request-event-id")));
            }
            result.setTrafficInfo(TrafficAnnouncementInfo
                    .parse(XmlElementUtil.getChild(e, "traffic-announcement-info")));
        }
        return result;
    }

    public String getAnnouncement()
    {
        return this.announcement;
    }

    public void setDistance(Float val)
    {
        distance = val;
    }

    public void setDuration(Integer val)
    {
        duration = val;
    }

    public void setNavSessionId(Long val)
    {
        navSessionId = val;
    }

    public void setAnnouncement(String val)
    {
        announcement = val;
    }

    public void setPosition(PositionRecord val)
    {
        position = val;
    }

    public void setTrafficInfo(TrafficAnnouncementInfo info)
    {
        trafficInfo = info;
    }

    public Float getDistance()
    {
        return this.distance;
    }

    public void setRouteReplyEventId(Integer val)
    {
        routeReplyEventId = val;
    }

    public Integer getDuration()
    {
        return this.duration;
    }

    public void setRouteRequestEventId(Integer val)
    {
        routeRequestEventId = val;
    }

    public Long getNavSessionId()
    {
        return this.navSessionId;
    }

    public PositionRecord getPosition()
    {
        return this.position;
    }

    public Integer getRouteReplyEventId()
    {
        return this.routeReplyEventId;
    }

    public Integer getRouteRequestEventId()
    {
        return this.routeRequestEventId;
    }

    public TrafficAnnouncementInfo getTrafficInfo()
    {
        return trafficInfo;
    }

    /**
     * Builds an XML representation of this instance
     * 
     * @return The XML representation of this instance
     */
    public WrappedNode toElement()
    {
        // Each field below becomes a child only when it is non-null. Position comes after
        // nav-session-id and before the route ids.
        final WrappedNode e = new WrappedNode("announcement-event");
        if (announcement != null)
        {
            XmlUtils.putString(e, "announcement", announcement);
        }
        if (distance != null)
        {
            FloatAttributes.writeFloat(e, "distance", distance.floatValue());
        }
        if (duration != null)
        {
            IntAttributes.putIntAttribute(e, "duration", duration.intValue());
        }
        if (navSessionId != null)
        {
            NumericXmlUtils.putLong(e, "nav-session-id", navSessionId.longValue());
        }
        if (position != null)
        {
            e.addChild(position.toElement());
        }
        if (routeReplyEventId != null)
        {
            IntAttributes.putIntAttribute(e, "route-reply-event-id", routeReplyEventId.intValue());
        }
        if (routeRequestEventId != null)
        {
            IntAttributes.putIntAttribute(e, "route-request-event-id", routeRequestEventId.intValue());
        }
        if (trafficInfo != null)
        {
            e.addChild(trafficInfo.toElement());
        }

        return e;
    }

    /**
     * Convert this instance to its XML serialized form
     * 
     * @return This instance as an XML string
     */
    public String toXmlString()
    {

        // The text is built by hand instead of from toElement, so the element names and order here
        // must be kept in step with toElement.
        StringBuffer buff = new StringBuffer();

        // The root is marked attribute="false" and each scalar child attribute="true" with a type.
        // All scalars come first, then position, then traffic info.
        buff.append("<announcement-event attribute=\"false\">");
        if (announcement != null)
        {
            // Only the announcement text is escaped, because the other values are numbers whose
            // text needs no escaping.
            buff.append("<announcement attribute=\"true\" type=\"string\">").append(escapeXml(announcement)).append("</announcement>");
        }
        if (distance != null)
        {
            buff.append("<distance attribute=\"true\" type=\"float\">").append(distance.floatValue()).append("</distance>");
        }
        if (duration != null)
        {
            buff.append("<duration attribute=\"true\" type=\"int32\">").append(duration.intValue()).append("</duration>");
        }
        if (navSessionId != null)
        {
            // The session id is written as its long digits and tagged uint32, matching the
            // unsigned range that the Long holds.
            buff.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(navSessionId.longValue()).append("</nav-session-id>");
        }
        if (routeReplyEventId != null)
        {
            buff.append("<route-reply-event-id attribute=\"true\" type=\"int32\">").append(routeReplyEventId.intValue()).append("</route-reply-event-id>");
        }
        if (routeRequestEventId != null)
        {
            buff.append("<route-request-event-id attribute=\"true\" type=\"int32\">").append(routeRequestEventId.intValue()).append("</route-request-event-id>");
        }
        // Nested records append their own XML text after all the scalar elements, which is a
        // different place from where toElement adds position.
        if (position != null)
        {
            buff.append(position.toXmlString());
        }
        if (trafficInfo != null)
        {
            buff.append(trafficInfo.toXmlString());
        }
        buff.append("</announcement-event>");

        return buff.toString();
    }

    /**
     * Escapes XML special characters in element text.
     */
    private static String escapeXml(String text)
    {
        // text must not be null; both callers check first. For example, "a<b & c" becomes "a&lt;b
        // &amp; c".
        StringBuffer out = new StringBuffer(text.length());
        // The loop copies the text one char at a time and replaces only the four characters that
        // the switch handles.
        for (int k = 0; k < text.length(); k++)
        {
            char ch = text.charAt(k);
            switch (ch)
            {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                // Every other character, including an apostrophe, is copied unchanged, which is
                // valid inside element text.
                default:
                    out.append(ch);
            }
        }
        return out.toString();
    }
}
