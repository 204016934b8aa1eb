/*
 * Models a route reply with a distance, a duration, a navigation session id, route id bytes and
 * the id of the request it answers, each of them nullable. parse fills it from an XmlNode, while
 * toElement and toXmlString write back only the fields that are set, the latter as hand-built
 * markup.
 */
package analytics;

public class RouteReplyEvent {
	private static final int HASH_SEED_A = 80;
	private static final int HASH_SEED_B = 31;
	private Float distance;
	private Integer duration;
	private Long navSessionId;
	private byte[] routeId;
	private Integer routeRequestEventId;

	public RouteReplyEvent() {
	}

	/**
	 * A null node gives null. Distance is set on every parse without checking for the attribute,
	 * so getDistance is never null on a parsed event, while the other four fields stay null when
	 * their attribute is missing.
	 */
	public static RouteReplyEvent parse(XmlNode node) {
		RouteReplyEvent event;
		if(node == null) {
			event = null;
		}
		else {
			event = new RouteReplyEvent();
			event.setDistance(new Float(FloatAttributes.readFloatOrZero(node, "distance")));
			if(node.contains("duration")) {
				event.setDuration(new Integer(IntAttributes.getIntAttribute(node, "duration")));
			}

			if(node.contains("nav-session-id")) {
				event.setNavSessionId(new Long(NumericXmlUtils.getLong(node, "nav-session-id")));
			}

			if(node.contains("route-id")) {
				event.setRouteId(node.getBytes("route-id"));
			}

			if(node.contains("route-request-event-id")) {
				event.setRouteRequestEventId(new Integer(IntAttributes.getIntAttribute(node, "route-request-event-id")));
			}
		}

		return event;
	}

	public Float getDistance() {
		return this.distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setNavSessionId(Long navSessionId) {
		this.navSessionId = navSessionId;
	}

	/**
	 * Keeps the given array itself, so later changes to that array show through getRouteId and
	 * both serializers.
	 */
	public void setRouteId(byte[] routeId) {
		this.routeId = routeId;
	}

	public Integer getDuration() {
		return this.duration;
	}

	public void setRouteRequestEventId(Integer routeRequestEventId) {
		this.routeRequestEventId = routeRequestEventId;
	}

	public Long getNavSessionId() {
		return this.navSessionId;
	}

	public byte[] getRouteId() {
		return this.routeId;
	}

	public Integer getRouteRequestEventId() {
		return this.routeRequestEventId;
	}

	/**
	 * Emits attributes in field order and skips each null one; the route id is written as binary
	 * through putBytes.
	 */
	public WrappedNode toElement() {
		WrappedNode element = new WrappedNode("route-reply-event");
		if(this.distance != null) {
			FloatAttributes.writeFloat(element, "distance", this.distance.floatValue());
		}

		if(this.duration != null) {
			IntAttributes.putIntAttribute(element, "duration", this.duration.intValue());
		}

		if(this.navSessionId != null) {
			NumericXmlUtils.putLong(element, "nav-session-id", this.navSessionId.longValue());
		}

		if(this.routeId != null) {
			element.putBytes("route-id", this.routeId);
		}

		if(this.routeRequestEventId != null) {
			IntAttributes.putIntAttribute(element, "route-request-event-id", this.routeRequestEventId.intValue());
		}

		return element;
	}

	/**
	 * Route id bytes are turned into text with the encoder from SdkRuntime's current config, so
	 * this output depends on that runtime whenever a route id is set. navSessionId is tagged
	 * uint32 though held as a Long. Example: with only distance 2.5 set the result is
	 * <route-reply-event attribute="false"><distance attribute="true"
	 * type="float">2.5</distance></route-reply-event>.
	 */
	public String toXmlString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<route-reply-event attribute=\"false\">");
		if(this.distance != null) {
			buffer.append("<distance attribute=\"true\" type=\"float\">").append(this.distance.floatValue()).append("</distance>");
		}

		if(this.duration != null) {
			buffer.append("<duration attribute=\"true\" type=\"int32\">").append(this.duration.intValue()).append("</duration>");
		}

		if(this.navSessionId != null) {
			buffer.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(this.navSessionId.longValue()).append("</nav-session-id>");
		}

		if(this.routeId != null) {
			buffer.append("<route-id attribute=\"true\" type=\"binary\">").append(SdkRuntime.getInstance().getConfig().getEncoder().encode(this.routeId)).append("</route-id>");
		}

		if(this.routeRequestEventId != null) {
			buffer.append("<route-request-event-id attribute=\"true\" type=\"int32\">").append(this.routeRequestEventId.intValue()).append("</route-request-event-id>");
		}

		return buffer.append("</route-reply-event>").toString();
	}
}
