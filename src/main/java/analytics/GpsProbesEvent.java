package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
*	<p>A GPS probes event: a GPS fix, its status and the offset probes.</p>
*/
public class GpsProbesEvent
{

	private static final int INITIAL_CAPACITY = 44;
	private static final int PACKING_VERSION = 3;	
	
	// Member data.
	private GpsData2				gpsPosition;
	private GpsData					gpsStatus;
	private Vector					probes;
	private Long					navSessionId;
	private String					packingVersion;
	
	/**
	 *	Default constructor
	 */
	public GpsProbesEvent()
	{
		// probes is never null, so serialization can loop over it without a check.
		probes = new Vector();
	}
	
	/**
	 * Parse a GpsProbesEvent object out of the given XML response fragment.
	 * Return null if the given fragment is null.
	 *
	 * @param element  an XML element to be parsed.
	 * @return  the GpsProbesEvent object built out of the given element.
	 */
	public static GpsProbesEvent parse(XmlNode element)
	{
		GpsProbesEvent event = null;

		if (element != null)
		{
			event = new GpsProbesEvent();

			// Position and status are both read from the same "gps" child.
			event.setGpsPosition(GpsData2.fromNode(XmlElementUtil.getChild(element, "gps")));
			event.setGpsStatus(GpsData.fromXml(XmlElementUtil.getChild(element, "gps")));

			// Probes keep document order.
			for (Enumeration en = element.getChildren("gps-offset");
														en.hasMoreElements();)
			{
				event.addProbe(GpsOffset.fromElement((XmlNode)
														en.nextElement()));
			}

			// Without the attribute navSessionId stays null and is omitted when serializing.
			if (element.hasAttribute("nav-session-id"))
			{
				event.setNavSessionId(new Long(NumericXmlUtils.getLong(element, "nav-session-id")));
			}

			event.setPackingVersion(XmlUtils.getStringOrEmpty(element, "packing-version"));
		}

		return event;
	}
	
	/**
	 *	<p>Get the gps fix in the gpsProbesEvent</p>
	 *	@return the GpsData2 data
	 */
	public GpsData2 getGpsPosition()
	{
		return this.gpsPosition;
	}
	
	/**
	 * Set the navigation session identifier for a given probes event
	 *
	 * @param navySessionId the navigation sessionId.
	 */
	public void setNavSessionId(Long navySessionId)
	{
		this.navSessionId = navySessionId;
	}
	
	/**
	 * Set the navigation packing version for a given probes event
	 *
	 * @param packingVersion the navigation packingVersion.
	 */
	public void setPackingVersion(String packingVersion)
	{
		this.packingVersion = packingVersion;
	}
	
	/**
	 *	<p>Add a probe element</p>
	 *	@param probeElement one offset data
	 */
	public void addProbe(GpsOffset probeElement)
	{
		this.probes.addElement(probeElement);
	}
	
	/**
	 * Set the gps status for a given probes event
	 *
	 * @param gpsStatus The gpsStatus.
	 */
	public void setGpsStatus(GpsData gpsStatus)
	{
		this.gpsStatus = gpsStatus;
	}
	
	/**
	 * Set the gps position for a given probes event
	 *
	 * @param gpsPosition the gps position
	 */
	public void setGpsPosition(GpsData2 gpsPosition)
	{
		this.gpsPosition = gpsPosition;
	}

	/**
	 *	<p>Get gps status data</p>
	 *	@return the gpsStatus for probes event
	 */
	public GpsData getGpsStatus()
	{
		return this.gpsStatus;
	}
	
	/**
	 *	<p>Get gps offset datas</p>
	 *	@return the vector of all gps offset datas
	 */
	public Vector getProbes()
	{
		// Returns the live Vector; changes made by the caller show up in later serialization.
		return this.probes;
	}
	
	/**
	 * Get the navigation session identifier for a given probes event
	 *
	 * @return the navigation session Id.
	 */
	public Long getNavSessionId()
	{
		return this.navSessionId;
	}
	
	/**
	 * Get the navigation packing version for a given probes event
	 *
	 * @return the navigation packing version.
	 */
	public String getPackingVersion()
	{
		return this.packingVersion;
	}

	/**
	 *	<p>Convert to a compatible request fragment for the library.</p>
	 *
	 * 	@return the dataset as a request fragment.
	 */
	public WrappedNode  toRequestElement()
	{
		// Child order is position, status, then probes; session id and packing version go in
		// through the put helpers.
		WrappedNode element = new WrappedNode("gps-probes-event");
		
		if (this.gpsPosition != null)
			element.addChild(this.gpsPosition.toElement());

		if (this.gpsStatus != null)
			element.addChild(this.gpsStatus.toNode());
		
		for (int i = 0; i < probes.size(); i++)
			element.addChild(((GpsOffset)(probes.elementAt(i))).toElement());
		
		if (navSessionId != null)
		{
			NumericXmlUtils.putLong(element, "nav-session-id", this.navSessionId.longValue());
		}
		
		if (this.packingVersion != null)
		{
			XmlUtils.putString(element, "packing-version", packingVersion);
		}
		
		return element;
	}
  
  /**
   * Writes session id and packing version before position, status and probes, unlike
   * toRequestElement. The session id is declared uint32 but written from the full long.
   */
  public String toXml() {
    StringBuffer buf = new StringBuffer();
    buf.append("<gps-probes-event attribute=\"false\">");
    if (this.navSessionId != null) {
      buf.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(this.navSessionId.longValue())
          .append("</nav-session-id>");
    }
    
    if (this.packingVersion != null) {
      buf.append("<packing-version attribute=\"true\" type=\"string\">").append(escapeXml(this.packingVersion))
          .append("</packing-version>");
    }
    
    if (this.gpsPosition != null)
      buf.append(this.gpsPosition.toXmlString());
    
    if (this.gpsStatus != null)
      buf.append(this.gpsStatus.toXmlString());
    
    for (int i = 0; i < probes.size(); i++)
      buf.append(((GpsOffset)probes.elementAt(i)).toXmlString());
    
    buf.append("</gps-probes-event>");
    return buf.toString();
  }

  // escapes text for use inside an XML element
  private static String escapeXml(String value) {
    // Escapes only &, < and >, so the result suits element text but not attribute values. Example:
    // "a<b&c" becomes "a&lt;b&amp;c". The value must not be null.
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      if (ch == '&') out.append("&amp;");
      else if (ch == '<') out.append("&lt;");
      else if (ch == '>') out.append("&gt;");
      else out.append(ch);
    }
    return out.toString();
  }
}
