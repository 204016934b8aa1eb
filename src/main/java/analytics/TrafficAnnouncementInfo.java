/*
 * Holds a list of key-value pairs plus an optional traffic color and type, read from and written
 * to XML. parse collects every "pair" child in document order and then the two attributes, and
 * toElement and toXmlString emit the pairs along with any non-null attributes.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class TrafficAnnouncementInfo {
	private static final int MAX_TRAFFIC_COLOR = 95;
	private static final int MAX_TYPE = 3;
	/**
	 * Created empty with each instance and never replaced; addPair appends to it and getPairs
	 * returns this same Vector, so callers can change it directly.
	 */
	private Vector pairs = new Vector();
	private Integer trafficColor;
	private Integer type;

	public TrafficAnnouncementInfo() {
	}

	public void addPair(KeyValuePair pair) {
		pairs.addElement(pair);
	}

	/**
	 * A null node returns null; each pair child is handed to KeyValuePair.parse and whatever that
	 * returns is appended.
	 */
	public static TrafficAnnouncementInfo parse(XmlNode node) {
		TrafficAnnouncementInfo info;
		if(node == null) {
			info = null;
		}
		else {
			info = new TrafficAnnouncementInfo();
			Enumeration children = node.getChildren("pair");
			while(children.hasMoreElements()) {
				info.addPair(KeyValuePair.parse(((XmlNode)children.nextElement())));
			}

			if(node.contains("traffic-color")) {
				info.setTrafficColor(new Integer(IntAttributes.getIntAttribute(node, "traffic-color")));
			}

			if(node.contains("type")) {
				info.setType(new Integer(IntAttributes.getIntAttribute(node, "type")));
			}
		}

		return info;
	}

	public Vector getPairs() {
		return this.pairs;
	}

	public void setTrafficColor(Integer trafficColor) {
		this.trafficColor = trafficColor;
	}

	public Integer getTrafficColor() {
		return this.trafficColor;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return this.type;
	}

	/**
	 * Adds the pair children before the attributes, keeping the pairs in Vector order.
	 */
	public WrappedNode toElement() {
		WrappedNode element = new WrappedNode("traffic-announcement-info");
		int i;
		for(i = 0; i < this.pairs.size(); ++i) {
			element.addChild(((KeyValuePair)this.pairs.elementAt(i)).toXmlElement());
		}

		if(this.trafficColor != null) {
			IntAttributes.putIntAttribute(element, "traffic-color", this.trafficColor.intValue());
		}

		if(this.type != null) {
			IntAttributes.putIntAttribute(element, "type", this.type.intValue());
		}

		return element;
	}

	/**
	 * Unlike toElement, this writes the color and type elements before the pairs; a null color or
	 * type is left out entirely.
	 */
	public String toXmlString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<traffic-announcement-info attribute=\"false\">");
		if(this.trafficColor != null) {
			buffer.append("<traffic-color attribute=\"true\" type=\"int32\">").append(this.trafficColor.intValue()).append("</traffic-color>");
		}

		if(this.type != null) {
			buffer.append("<type attribute=\"true\" type=\"int32\">").append(this.type.intValue()).append("</type>");
		}

		int i;
		for(i = 0; i < this.pairs.size(); ++i) {
			buffer.append(((KeyValuePair)this.pairs.elementAt(i)).toXmlString());
		}

		return buffer.append("</traffic-announcement-info>").toString();
	}
}
