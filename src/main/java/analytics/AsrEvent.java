/*
 * Carries the five string values of an asr-event XML element and converts them in both directions.
 * parse reads a node into a new instance, or returns null for a null node. toElement builds a
 * WrappedNode and toXmlString builds the markup text by hand. Both write a child only for non-null
 * fields, and both use the same child order.
 */
package analytics;

public class AsrEvent {

	private static final int RANGE_START = 12;
	private static final int RANGE_END = 31;

	/**
	 * A null node gives null rather than an empty event, so callers must check the result.
	 */
	public static AsrEvent parse(XmlNode source) {
		if (source == null)
			return null;
		else
			return new AsrEvent(source);
	}

	private String asrScreen;
	private String asrText;
	private String providerSessionId;
	private String sessionId;
	private String userLang;

	public AsrEvent() {
	}

	/**
	 * Reads each child with XmlUtils.getStringOrEmpty and stores it through the public setter, so
	 * a subclass that overrides a setter also sees parsed values.
	 */
	private AsrEvent(XmlNode source) {

		setAsrScreen(XmlUtils.getStringOrEmpty(source, "asr-screen"));
		setAsrText(XmlUtils.getStringOrEmpty(source, "asr-text"));
		setProviderSessionId(XmlUtils.getStringOrEmpty(source, "provider-session-id"));
		setSessionId(XmlUtils.getStringOrEmpty(source, "session-id"));
		setUserLang(XmlUtils.getStringOrEmpty(source, "user-lang"));
	}

	public String getAsrScreen() {
		return asrScreen;
	}

	public void setAsrScreen(String asrScreen) {
		this.asrScreen = asrScreen;
	}

	public String getAsrText() {
		return asrText;
	}

	public void setAsrText(String asrText) {
		this.asrText = asrText;
	}

	public String getProviderSessionId() {
		return providerSessionId;
	}

	public void setProviderSessionId(String providerSessionId) {
		this.providerSessionId = providerSessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserLang() {
		return userLang;
	}

	public void setUserLang(String userLang) {
		this.userLang = userLang;
	}

	/**
	 * A field left null, as after the no-argument constructor, produces no child element.
	 */
	public WrappedNode toElement() {
		WrappedNode destination = new WrappedNode("asr-event");
		if (asrScreen != null)
			XmlUtils.putString(destination, "asr-screen", asrScreen);
		if (asrText != null)
			XmlUtils.putString(destination, "asr-text", asrText);
		if (providerSessionId != null)
			XmlUtils.putString(destination, "provider-session-id", providerSessionId);
		if (sessionId != null)
			XmlUtils.putString(destination, "session-id", sessionId);
		if (userLang != null)
			XmlUtils.putString(destination, "user-lang", userLang);
		return destination;
	}

	/**
	 * The root is marked attribute="false" and each child attribute="true" type="string"; every
	 * value passes through CarrierInfo.escapeXml before it is placed between its tags.
	 */
	public String toXmlString() {
		StringBuffer xml = new StringBuffer();
		xml.append("<asr-event attribute=\"false\">");
		if (asrScreen != null)
			xml.append("<asr-screen attribute=\"true\" type=\"string\">").append(
					CarrierInfo.escapeXml(asrScreen)).append("</asr-screen>");
		if (asrText != null)
			xml.append("<asr-text attribute=\"true\" type=\"string\">").append(
					CarrierInfo.escapeXml(asrText)).append("</asr-text>");
		if (providerSessionId != null)
			xml.append(
					"<provider-session-id attribute=\"true\" type=\"string\">")
					.append(CarrierInfo.escapeXml(providerSessionId)).append(
							"</provider-session-id>");
		if (sessionId != null)
			xml.append("<session-id attribute=\"true\" type=\"string\">")
					.append(CarrierInfo.escapeXml(sessionId)).append("</session-id>");
		if (userLang != null)
			xml.append("<user-lang attribute=\"true\" type=\"string\">").append(
					CarrierInfo.escapeXml(userLang)).append("</user-lang>");
		xml.append("</asr-event>");
		return xml.toString();
	}
}
