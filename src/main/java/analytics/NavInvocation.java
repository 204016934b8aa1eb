/*
 * Holds a nav-invocation event (carrier, platform, SDK version and two nested parts). parse reads
 * it from an XmlNode, and it is written back either as a WrappedNode or as an XML string.
 */
package analytics;

public class NavInvocation
{
	private String carrier;
	private String platform;
	private String sdkVersion;
	private AppDiscoveryInfo discoveryInfo;
	private UseNavigator useNavigator;

    /**
     * A null node gives null; otherwise each string comes from getStringOrEmpty and the nested
     * parts from their own parse on the matching child.
     */
    public static NavInvocation parse(XmlNode node)
	{
		if (node == null)
			return null;

		NavInvocation instance = new NavInvocation();
		instance.setDiscoveryInfo(AppDiscoveryInfo.parse(XmlElementUtil.getChild(node, "app-discovery")));
		instance.setCarrier(XmlUtils.getStringOrEmpty(node, "carrier"));
		instance.setPlatform(XmlUtils.getStringOrEmpty(node, "platform"));
		instance.setSdkVersion(XmlUtils.getStringOrEmpty(node, "sdk-version"));
		instance.setUseNavigator(UseNavigator.parse(XmlElementUtil.getChild(node, "use-navigator")));
		return instance;
	}

	public AppDiscoveryInfo getDiscoveryInfo()
	{
		return discoveryInfo;
	}

	public void setCarrier(String carrier)
	{
		this.carrier = carrier;
	}

	public void setDiscoveryInfo(AppDiscoveryInfo discoveryInfo)
	{
		this.discoveryInfo = discoveryInfo;
	}

	public void setUseNavigator(UseNavigator useNavigator)
	{
		this.useNavigator = useNavigator;
	}

	public String getCarrier()
	{
		return carrier;
	}

	private static final int SIZE_LIMIT = 64;

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}

	public String getPlatform()
	{
		return platform;
	}

	private static final int RETRY_LIMIT = 7;

	public void setSdkVersion(String sdkVersion)
	{
		this.sdkVersion = sdkVersion;
	}

	public String getSdkVersion()
	{
		return sdkVersion;
	}

	public UseNavigator getUseNavigator()
	{
		return useNavigator;
	}

	public WrappedNode toElement()
	{
		// Only non-null fields are written, in the order discovery, carrier, platform,
		// sdk-version, use-navigator.
		WrappedNode node = new WrappedNode("nav-invocation-event");
		if (discoveryInfo != null)
			node.appendChild(discoveryInfo.toElement());
		if (carrier != null)
			XmlUtils.putString(node, "carrier", carrier);
		if (platform != null)
			XmlUtils.putString(node, "platform", platform);
		if (sdkVersion != null)
			XmlUtils.putString(node, "sdk-version", sdkVersion);
		if (useNavigator != null)
			node.appendChild(useNavigator.toNode());
		return node;
	}

	/**
	 * Builds the same event by hand, but places the three strings before the nested parts and
	 * escapes each string with CarrierInfo.escapeXml.
	 */
	public String toXmlString()
	{
		StringBuffer sb = new StringBuffer();
		// The root is marked attribute false, and each string child attribute true with type
		// string.
		sb.append("<nav-invocation-event attribute=\"false\">");

		if (carrier != null)
			sb.append("<carrier attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(carrier)).append("</carrier>");
		if (platform != null)
			sb.append("<platform attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(platform)).append("</platform>");
		if (sdkVersion != null)
			sb.append("<sdk-version attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(sdkVersion)).append("</sdk-version>");

		// The nested parts supply their own XML text through toXml.
		if (discoveryInfo != null)
			sb.append(discoveryInfo.toXml());
		if (useNavigator != null)
			sb.append(useNavigator.toXml());

		sb.append("</nav-invocation-event>");
		return sb.toString();
	}
}
