/*
 * Holds the client identification sections read from a message and writes them back out as a
 * formatted-iden-parameters element or as XML text. fromMessage looks up each named child and
 * passes it to that section's parser; the setters and getters let callers replace or read single
 * sections. buildParams and toXmlString write the non-null sections in one fixed order: carrier,
 * device, locale, platform, product, push-message, session, user.
 */
package analytics;

public class ClientInfo {

    private static final int ZERO_VALUE = 0;

    private static final int PRIME = 37;

    /**
     * Each section is null until it is set, and a null section is left out of both outputs.
     */
    private SessionInfo sessionInfo;

    private CarrierInfo carrierInfo;

    private DeviceInfo deviceInfo;

    private LocaleInfo localeInfo;

    private PlatformInfo platformInfo;

    private XmlStringValue productInfo;

    private PushMessageInfo pushMessageInfo;

    private UserInfo userInfo;

    /**
     * A null message gives null. Each child lookup goes to its parser without a check, so what a
     * parser returns for an absent child decides whether that section ends up null.
     */
    public static ClientInfo fromMessage(XmlNode message) {
        if (message == null) return null;
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setCarrierInfo(CarrierInfo.parse(XmlElementUtil.getChild(message, "carrier-info")));
        clientInfo.setDeviceInfo(DeviceInfo.fromXml(XmlElementUtil.getChild(message, "device-info")));
        clientInfo.setLocaleInfo(LocaleInfo.parse(XmlElementUtil.getChild(message, "locale-info")));
        clientInfo.setPlatformInfo(PlatformInfo.parse(XmlElementUtil.getChild(message, "platform-info")));
        clientInfo.setProductInfo(XmlStringValue.parse(XmlElementUtil.getChild(message, "product-info")));
        clientInfo.setPushMessageInfo(PushMessageInfo.parse(XmlElementUtil.getChild(message, "push-message-info")));
        clientInfo.setSessionInfo(SessionInfo.parse(XmlElementUtil.getChild(message, "session-info")));
        clientInfo.setUserInfo(UserInfo.parse(XmlElementUtil.getChild(message, "user-info")));
        return clientInfo;
    }

    public CarrierInfo getCarrierInfo() {
        return carrierInfo;
    }

    public void setPlatformInfo(PlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setPushMessageInfo(PushMessageInfo pushMessageInfo) {
        this.pushMessageInfo = pushMessageInfo;
    }

    public void setLocaleInfo(LocaleInfo localeInfo) {
        this.localeInfo = localeInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setProductInfo(XmlStringValue productInfo) {
        this.productInfo = productInfo;
    }

    public void setSessionInfo(SessionInfo info) {
        this.sessionInfo = info;
    }

    public void setCarrierInfo(CarrierInfo info) {
        this.carrierInfo = info;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public LocaleInfo getLocaleInfo() {
        return localeInfo;
    }

    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public XmlStringValue getProductInfo() {
        return productInfo;
    }

    public PushMessageInfo getPushMessageInfo() {
        return pushMessageInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Builds a node tree with one child per non-null section, in the same order that toXmlString
     * writes them.
     */
    public WrappedNode buildParams() {
        WrappedNode params = new WrappedNode("formatted-iden-parameters");
        if (carrierInfo != null)
            params.addChild(carrierInfo.toRequestElement());
        if (deviceInfo != null)
            params.addChild(deviceInfo.toElement());
        if (localeInfo != null)
            params.addChild(localeInfo.toElement());
        if (platformInfo != null)
            params.addChild(platformInfo.toNode());
        if (productInfo != null)
            params.addChild(productInfo.toElement());
        if (pushMessageInfo != null)
            params.addChild(pushMessageInfo.toElement());
        if (sessionInfo != null)
            params.addChild(sessionInfo.toElement());
        if (userInfo != null)
            params.addChild(userInfo.toElement());
        return params;
    }

    /**
     * Writes the same sections as text. The root here carries attribute="false", which buildParams
     * does not set, and a ClientInfo with no sections gives only the opening and closing tags.
     */
    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<formatted-iden-parameters attribute=\"false\">");
        if (carrierInfo != null)
            sb.append(carrierInfo.toXml());
        if (deviceInfo != null)
            sb.append(deviceInfo.toXmlString());
        if (localeInfo != null)
            sb.append(localeInfo.toXmlString());
        if (platformInfo != null)
            sb.append(platformInfo.toXml());
        if (productInfo != null)
            sb.append(productInfo.toXmlString());
        if (pushMessageInfo != null)
            sb.append(pushMessageInfo.toXmlString());
        if (sessionInfo != null)
            sb.append(sessionInfo.toXmlString());
        if (userInfo != null)
            sb.append(userInfo.toXmlString());
        sb.append("</formatted-iden-parameters>");
        return sb.toString();
    }
}
