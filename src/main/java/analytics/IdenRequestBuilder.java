/*
 * Builds the iden element for platform requests in one of two forms. When the runtime reports the
 * content source as the default platform, buildIdenRequest writes a flat element from the request
 * config: credential, mdn, device, language and carrier, plus fixed values. For any other source,
 * buildIdenFromCredentials fills a ClientInfo from the config, the runtime's settings resources
 * and the current transaction. It then wraps that ClientInfo in IdenParams and returns the
 * resulting element. Both paths log the element only when navigation and the log category are both
 * on.
 */
package analytics;

import java.io.UnsupportedEncodingException;

/**
 * This class is the convenience class that generates the iden element for the
 * platform request.
 * 
 */
public class IdenRequestBuilder {

    /**
     * Creates the iden header for requests.
     * 
     * @param item The content source checked for the default platform.
     * @param config The request configuration.
     * @return The iden element.
     */
    static XmlNode buildIdenRequest(ContentSource item, RequestConfig config) {
        XmlNode iden = null;
        if (SdkRuntime.getInstance().checkDefaultPlatform(item)) {
            WrappedNode element = new WrappedNode("iden");
            iden = element;
            // A null auth token becomes an empty string, so the credential is then an empty byte
            // array rather than a failure.
            element.addBytes("credential", StringUtils2.nullToEmpty(config.getAuthToken()).getBytes());
            String routeProfile = StringUtils2.nullToEmpty(config.getRouteProfile());
            // A route profile of zero or one characters is replaced by "1", so mdn is 1 even for
            // "7". A longer profile must parse as a long, or parseLong throws
            // NumberFormatException; for example, "5551234" gives mdn 5551234.
            if ((routeProfile.length() == 0) || (routeProfile.length() == 1)) {
                routeProfile = "1";
                XmlLongAttributes.putLongAttribute(element, "mdn", Long.parseLong(routeProfile));
            } else {
                XmlLongAttributes.putLongAttribute(element, "mdn", Long.parseLong(routeProfile));
            }

            // min and platform-id are each sent as a single NUL character.
            element.addString("min", "\0");
            element.addString("platform-id", "\0");
            element.addString("device", config.getDevice());
            element.addString("language", config.getLocale());
            element.addString("carrier", config.getCarrier());
            element.addString("os", "java");

            element.addBytes("gps", new byte[] {
                (byte) 1
            });
            // add GWS subnav ID
            String gwsenabled = config.getSetting("gwsid");

            // gwsubid is written only when the gwsid setting exists.
            if (gwsenabled != null) {

                element.addString("gwsubid", gwsenabled);

            }

            // Both the navigation flag and the log category must be on, so the element's toString
            // is only built when it is logged.
            if (SdkConfig2.enableNavigation && Log2.isCategoryEnabled(1152921504606846976L)) {
                Log2.log(element.toString(), 1152921504606846976L, (byte) 8);
            }
        } else {
            iden = buildIdenFromCredentials(config);
        }
        return iden;
    }

    /**
     * Creates the iden header request using the given config and credentials.
     * 
     * @param config The request configuration.
     * @return The iden element.
     */
    private static XmlNode buildIdenFromCredentials(RequestConfig config) {
        IdenParams idenParams = new IdenParams();

        ClientInfo clientInfo = new ClientInfo();

        ContentSource settings = SdkRuntime.getInstance().getSettings();
        // Populate iden information
        if (settings.isResourceEnabled(13)) {
            idenParams.setEmulator(true);
        }

        // Request an iden receipt.
        idenParams.setWantReceipt(true);

        // Get user info
        byte[] payload = config.getPayload();

        // With no payload in the config, string resource 12 is used instead. ISO-8859-1 maps each
        // character from 0 to 255 to one byte, and the platform default charset is only a fallback
        // if that encoding is unsupported.
        if (payload == null) {
            String p = settings.getStringResource(12);
            if (p != null) {
                try {
                    payload = p.getBytes("ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                    payload = p.getBytes();
                }
            }
        }

        UserInfo userInfo = new UserInfo();

        // set client guid flag to true if payload is null
        if (payload == null) {
            // With no payload from either source, the request asks for a client GUID to be
            // assigned instead of sending one.
            idenParams.setWantClientGuid(true);
        } else {
            userInfo.setClientGuid(payload);
        }

        // Get product profile
        XmlStringValue productProfile = new XmlStringValue();
        // A null or empty auth token gives an empty product value, so the product info always has
        // a value.
        if (!StringUtils2.isNullOrEmpty(config.getAuthToken())) {
            productProfile.setValue(config.getAuthToken());
        } else {
            productProfile.setValue("");
        }

        // set locale info
        LocaleInfo locale = new LocaleInfo();
        locale.setLanguage(StringUtils2.nullToEmpty(config.getLocale()));

        // set user info
        if (!StringUtils2.isNullOrEmpty(config.getRouteProfile())) {
            // mdn is set only for a non-empty route profile, which must parse as a long; unlike
            // the flat form, there is no "1" default here.
            userInfo.setMdn(new Long(Long.parseLong(config.getRouteProfile())));
        }

        String countryCode = StringUtils2.nullToEmpty(config.getCountryCode());
        if (countryCode.length() > 0) {
            locale.setCountryCode(countryCode);
        }

        PushMessageInfo pushInfo = new PushMessageInfo();
        String appName = StringUtils2.nullToEmpty(config.getAppName());
        if (appName.length() > 0) {
            pushInfo.setGuid(appName);
        }

        CarrierInfo carrier = new CarrierInfo();
        carrier.setCarrier(StringUtils2.nullToEmpty(config.getCarrier()));

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setUniqueId(config.getRegionCode());
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setClientSession(new Long(SdkRuntime.GPS_TIME_BASE));

        // get GWS subnav ID
        String gwsenabled = config.getSetting("gwsid");

        if (gwsenabled != null) {
        }

        if (!StringUtils2.isNullOrEmpty(config.getClientName())) {
            deviceInfo.setSerialNumber(config.getClientName());
        }
        if (!StringUtils2.isNullOrEmpty(settings.getStringResource(39))) {
        }
        String mcc = settings.getStringResource(44);
        String mnc = settings.getStringResource(45);

        // The transaction is read before the check but is used only when the configured MCC or MNC
        // is null or empty.
        Transaction transaction = SdkRuntime.getInstance().getConfig().getConfig();
        // use the configured MCC and MNC, else those of the cell site
        if (mcc != null && !"".equals(mcc) && (mnc != null && !"".equals(mnc))) {

            // Both values must be non-empty and parse as longs. Otherwise, when the transaction
            // kind is 1, the target's x and y serve as MCC and MNC; if neither case holds, the
            // carrier gets no MCC or MNC.
            carrier.setMcc(new Long(Long.parseLong(mcc)));
            carrier.setMnc(new Long(Long.parseLong(mnc)));

        } else if (transaction.getKind() == 1) {
            int cellMCC = transaction.getTarget().getX();
            int cellMNC = transaction.getTarget().getY();
            carrier.setMcc(new Long(cellMCC));
            carrier.setMnc(new Long(cellMNC));
        }
        // This logs the IdenParams before the ClientInfo is attached below, so the logged element
        // has no formatted parameters.
        if (SdkConfig2.enableNavigation && Log2.isCategoryEnabled(1152921504606846976L)) {
            Log2.log(idenParams.toElement().toString(), 1152921504606846976L, (byte) 8);
        }
        // All seven parts are attached, filled or not, before the ClientInfo is set on the params.
        clientInfo.setCarrierInfo(carrier);
        clientInfo.setDeviceInfo(deviceInfo);
        clientInfo.setLocaleInfo(locale);
        clientInfo.setProductInfo(productProfile);
        clientInfo.setPushMessageInfo(pushInfo);
        clientInfo.setSessionInfo(sessionInfo);
        clientInfo.setUserInfo(userInfo);
        idenParams.setFormattedParams(clientInfo);
        // toElement writes the emulator flag, the formatted parameters, the client GUID request
        // and the receipt request, in that order.
        return idenParams.toElement();
    }
}
