package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The Wi-Fi probes event class.
 */
public class WifiProbesEvent {

	private static final int DEFAULT_GPS_FLAG = 107;

	private static final int DEFAULT_PROBE_FLAG = 0;

	private GpsData gps;

	/**
	 * Starts empty and is never null, so both serializers loop without a check.
	 */
	private Vector wifiProbes = new Vector();

	/**
	 * The constructor for WifiProbesEvent class.
	 */
	public WifiProbesEvent() {
	}

	/**
	 * Parses the XML XmlNode and creates a WifiProbesEvent object.
	 *
	 * @param node The XmlNode to parse with.
	 *
	 * @return The parsed WifiProbesEvent object.
	 */
	public static WifiProbesEvent parse(XmlNode node) {
		// A null node gives null. The gps child goes to GpsData.fromXml, and every wifi-probe
		// child is added in document order.
		WifiProbesEvent obj;
		XmlNode objNode = null;

		if (node == null) {
			obj = null;
		} else {
			obj = new WifiProbesEvent();

			objNode = XmlElementUtil.getChild(node, "gps");
			obj.setGps(GpsData.fromXml(objNode));

			Enumeration elements = node.getChildren("wifi-probe"); //$NON-NLS-1$
			while (elements.hasMoreElements()) {
				objNode = (XmlNode) elements.nextElement();
				obj.addWifiProbe(WifiProbe.parse(objNode));
			}

		}

		return obj;
	}

	/**
	 * Returns the <code>gps</code> property.
	 *
	 * <br>
	 *
	 * @return the <code>gps</code> property.
	 */
	public GpsData getGps() {
		return this.gps;
	}

	/**
	 * Sets the <code>gps</code> property.
	 *
	 * @param gps The new value to set.
	 */
	public void setGps(GpsData gps) {
		this.gps = gps;
	}

	/**
	 * Adds the Wi-Fi probe to the <code>wifiProbes</code> Vector.
	 *
	 * @param wifiProbe The new value to add.
	 */
	public void addWifiProbe(WifiProbe wifiProbe) {
		// Probes keep insertion order, which is the order they are serialized in.
		this.wifiProbes.addElement(wifiProbe);
	}

	/**
	 * Returns the <code>wifiProbes</code> Vector.
	 *
	 * <br>
	 *
	 * @return the <code>wifiProbes</code> Vector.
	 */
	public Vector getWifiProbes() {
		// Returns the live vector, so changes made by the caller show up when the event is
		// serialized.
		return this.wifiProbes;
	}

	/**
	 * Serializes the object into the <code>WrappedNode</code> class.
	 *
	 * @return The <code>WrappedNode</code> object serialized from the WifiProbesEvent object totally.
	 */
	public WrappedNode toElement() {
		// The gps element comes before the probes, and a null gps is left out. toXmlString follows
		// the same order.
		WrappedNode node = new WrappedNode("wifi-probes-event"); //$NON-NLS-1$

		if (this.gps != null) {
			node.add(this.gps.toNode());

		}

		for (int i = 0; i < wifiProbes.size(); i++) {
			node.add(((WifiProbe) wifiProbes.elementAt(i)).toElement());

		}

		return node;
	}

	/**
	 * Serializes the object into the String XML.
	 *
	 * @return The <code>String</code> XML serialized from the WifiProbesEvent object totally.
	 */
	public String toXmlString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<wifi-probes-event attribute=\"false\">"); //$NON-NLS-1$

		if (this.gps != null) {
			sb.append(this.gps.toXmlString());

		}

		for (int i = 0; i < wifiProbes.size(); i++) {
			sb.append(((WifiProbe) wifiProbes.elementAt(i)).toXml());

		}

		sb.append("</wifi-probes-event>"); //$NON-NLS-1$
		return sb.toString();
	}
}
