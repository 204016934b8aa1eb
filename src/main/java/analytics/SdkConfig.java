package analytics;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Host settings that DeviceInfoProvider fills and forwards: the connection settings
 * (RequestConfig) built from the device, carrier and credential values, a table of numbered string
 * resources and flags, and named properties.
 */
public class SdkConfig {

    /** Numbered resources that the setters fill; the readers use the same numbers. */
    public static final int RES_USER_IDENTIFIER = 2;
    public static final int RES_DEVICE_NAME = 3;
    public static final int RES_CARRIER = 4;
    public static final int RES_APP_VERSION = 5;
    public static final int RES_SERVER_HOST = 6;
    public static final int RES_SESSION_TOKEN = 12;

    private final int version;
    private final RequestConfig config = new RequestConfig();
    private final Hashtable resources = new Hashtable();
    private final Hashtable properties = new Hashtable();

    public SdkConfig(int version) {
        this.version = version;
    }

    public void setUserIdentifier(String mdn) {
        config.setDeviceToken(mdn);
        putResource(RES_USER_IDENTIFIER, mdn);
    }

    public void setDeviceName(String name) {
        config.setDevice(name);
        putResource(RES_DEVICE_NAME, name);
    }

    public void setCarrier(String carrier) {
        config.setCarrier(carrier);
        putResource(RES_CARRIER, carrier);
    }

    public void setAppVersion(String appVersion) {
        config.setOsVersion(appVersion);
        putResource(RES_APP_VERSION, appVersion);
    }

    public void setAuthToken(String token) {
        config.setAuthToken(token);
    }

    /** The server's domain; RequestConfig keeps it as its version. */
    public void setServerHost(String host) {
        config.setVersion(host);
        putResource(RES_SERVER_HOST, host);
    }

    /** The credential sent as user information in the iden request (resource 12). */
    public void setSessionToken(String token) {
        config.setSessionKey(token);
        putResource(RES_SESSION_TOKEN, token);
    }

    public void setServerUrl(String url) {
        config.setAppVariant(url);
    }

    public void setClientVersion(String clientVersion) {
        config.setClientName(clientVersion);
    }

    public void setBuildId(String buildId) {
        config.setBuildTag(buildId);
    }

    public void setRegion(String region) {
        config.setRegionCode(region);
    }

    public void setProfile(String profile) {
        config.setRouteProfile(profile);
    }

    public void setSubscriptionId(String subscriptionId) {
        config.setAccountId(subscriptionId);
    }

    public void setDisplayDimensions(int width, int height, int dpi) {
        properties.put("screen-width", Integer.valueOf(width));
        properties.put("screen-height", Integer.valueOf(height));
        properties.put("screen-dpi", Integer.valueOf(dpi));
    }

    private void putResource(int id, String value) {
        if (value == null) {
            resources.remove(Integer.valueOf(id));
        } else {
            resources.put(Integer.valueOf(id), value);
        }
    }

    /** The numbered string, or null when it is not set. */
    public String getStringResource(int id) {
        Object value = resources.get(Integer.valueOf(id));
        return value == null ? null : value.toString();
    }

    /** A numbered flag: set when its resource is "true" or "1". */
    public boolean isResourceEnabled(int id) {
        String value = getStringResource(id);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    /**
     * Stores a named property; a name made only of digits sets that numbered resource (so flags
     * and strings can be given by number).
     */
    public void putValue(String name, Object value) {
        if (name.length() > 0 && isDigits(name)) {
            putResource(Integer.parseInt(name), value == null ? null : value.toString());
        } else if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    public Object getProperty(String name) {
        if (name.length() > 0 && isDigits(name)) {
            return getStringResource(Integer.parseInt(name));
        }
        return properties.get(name);
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A number names a resource and any other key a property; the value as text, or null. */
    public String resolveKey(Object key) {
        if (key instanceof Integer) {
            return getStringResource(((Integer) key).intValue());
        }
        Object value = key == null ? null : getProperty(key.toString());
        return value == null ? null : value.toString();
    }

    /** Like resolveKey, but an unknown key stands for itself. */
    public String resolveValue(Object id) {
        String value = resolveKey(id);
        return value != null ? value : (id == null ? null : id.toString());
    }

    /** The key's name: its own text, or the resource number as text. */
    public String resolveName(Object id) {
        return id == null ? null : id.toString();
    }

    public RequestConfig getConfig() {
        return config;
    }

    /** The template library (asset tpslib/n2) that the TPS codec parses. */
    public InputStream openStream() {
        return ResourceStreams.open(0);
    }

    public int getVersion() {
        return version;
    }
}
