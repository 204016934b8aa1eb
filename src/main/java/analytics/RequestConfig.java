/*
 * Holds per-request client settings: identity strings, a settings table seeded with retry and
 * timeout defaults, extra parameters, route filters, a payload, a port and a compression flag.
 * Most setters store values as given; the ones for authToken, carrier, locale and device reject
 * null, and the device setter also rejects an empty string. isReady reports whether the fields it
 * requires are set, and getUserAgent combines the formatted auth token with the version.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

public class RequestConfig
{
    /**
     * Defaults are stored in settings as decimal strings, so getSetting("retry_times") returns "3"
     * on a new object.
     */
    public static final int DEFAULT_RETRY_TIMES = 3;
    public static final int DEFAULT_RETRY_INTERVAL = 10000;
    public static final int DEFAULT_CONN_IDLE_TIMEOUT = 60;
    public static final int DEFAULT_REQ_TIMEOUT = 30;
    public static final int DEFAULT_CONN_READ_TIMEOUT = 10000;

    private static final String SETTING_RETRY_TIMES = "retry_times";
    private static final String SETTING_RETRY_INTERVAL = "retry_interval";
    private static final String SETTING_CONNECTION_IDLE_TIMEOUT = "conn_idle_timeout";
    private static final String SETTING_REQUEST_TIMEOUT = "req_timeout";
    private static final String SETTING_CONNECTION_READ_TIMEOUT = "connection_read_timeout";

    /**
     * Boolean settings are stored as these two shared objects so they can be put into the
     * Hashtable.
     */
    private static final Boolean TRUE_VALUE = new Boolean(true);
    private static final Boolean FALSE_VALUE = new Boolean(false);

    private String authToken;
    private String deviceToken;
    private String carrier;
    private String device;
    private String osVersion;
    private String buildTag;
    private String appVariant;
    private String appName;
    private String clientName;
    private String locale;
    private String regionCode;
    private String countryCode;
    private String accountId;
    private String version;
    private String routeProfile;
    private String sessionKey;
    /**
     * Holds Strings from putSetting and Booleans from putBooleanSetting. Each getter casts to its
     * own type, so a key must be read with the getter that matches how it was stored.
     */
    private Hashtable settings;
    private Hashtable extraParams;
    private RouteParams[] filters;

    private boolean compression;
    private byte[] payload;
    private int port;

    public RequestConfig()
    {
        // Not validated here or in setPort.
        port = 8128;
        // Compression is on by default, and all five settings defaults are seeded here.
        compression = true;
        settings = new Hashtable();
        settings.put(SETTING_RETRY_TIMES, String.valueOf(DEFAULT_RETRY_TIMES));
        settings.put(SETTING_RETRY_INTERVAL, String.valueOf(DEFAULT_RETRY_INTERVAL));
        settings.put(SETTING_CONNECTION_IDLE_TIMEOUT, String.valueOf(DEFAULT_CONN_IDLE_TIMEOUT));
        settings.put(SETTING_REQUEST_TIMEOUT, String.valueOf(DEFAULT_REQ_TIMEOUT));
        settings.put(SETTING_CONNECTION_READ_TIMEOUT, String.valueOf(DEFAULT_CONN_READ_TIMEOUT));
    }

    public String getAuthToken()
    {
        return authToken;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public void setAuthToken(String authenticationToken)
    {
        if (authenticationToken == null)
        {
            throw new IllegalArgumentException("authenticationToken is null");
        }
        authToken = authenticationToken;
    }

    public void putSetting(String key, String value)
    {
        // A null key or value makes Hashtable throw NullPointerException.
        settings.put(key, value);
    }

    public void putBooleanSetting(String key, boolean value)
    {
        settings.put(key, value ? TRUE_VALUE : FALSE_VALUE);
    }

    public void setExtraParams(Hashtable extraParams)
    {
        this.extraParams = extraParams;
    }

    public void setCompression(boolean compression)
    {
        this.compression = compression;
    }

    public void setPayload(byte[] value)
    {
        payload = value;
    }

    /**
     * A null array throws NullPointerException at filters.length.
     */
    public void setFilters(RouteParams[] filters)
    {
        Vector filterList = new Vector();
        for (int i = 0; i < filters.length; i++)
        {
            // Keeps only filters that pass RouteParams.hasRouteId, in their original order. For
            // example, three filters with the second failing give a two-element array of the first
            // and third.
            if (RouteParams.hasRouteId(filters[i]))
            {
                filterList.addElement(filters[i]);
            }
        }
        if (filterList.size() == 0)
        {
            // When no filter passes, the field becomes null rather than an empty array, so
            // getFilters callers must check for null.
            this.filters = null;
        }
        else
        {
            this.filters = new RouteParams[filterList.size()];
            filterList.copyInto(this.filters);
        }
    }

    public String getCarrier()
    {
        return carrier;
    }

    public void setCarrier(String carrier)
    {
        if (carrier == null)
        {
            throw new IllegalArgumentException("carrier is null");
        }
        this.carrier = carrier;
    }

    public String getDevice()
    {
        return device;
    }

    public void setDevice(String deviceModel)
    {
        if (deviceModel == null)
        {
            throw new IllegalArgumentException("device is null");
        }
        if (deviceModel.length() == 0)
        {
            throw new IllegalArgumentException("device is an empty string");
        }
        device = deviceModel;
    }

    /**
     * getClient and setClient are aliases for the clientName accessors and share one field.
     */
    public String getClient()
    {
        return getClientName();
    }

    public void setClient(String clientName)
    {
        setClientName(clientName);
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String locale)
    {
        if (locale == null)
        {
            throw new IllegalArgumentException("locale is null");
        }
        this.locale = locale;
    }

    public void setVersion(String clientVersion)
    {
        this.version = clientVersion;
    }

    public boolean isCompression()
    {
        return compression;
    }

    public String getVersion()
    {
        return version;
    }

    public void setRouteProfile(String routeProfile)
    {
        this.routeProfile = routeProfile;
    }

    public int getPort()
    {
        return port;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getRouteProfile()
    {
        return routeProfile;
    }

    public boolean getBooleanSetting(String key)
    {
        // Reading a key that holds one of the String defaults throws ClassCastException here. A
        // key that was never set returns false.
        Boolean b = (Boolean) settings.get(key);
        if (b != null)
        {
            return b.booleanValue();
        }
        return false;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getSetting(String key)
    {
        // Reading a key stored with putBooleanSetting throws ClassCastException here. An unknown
        // key returns null.
        return (String) settings.get(key);
    }

    public Hashtable getExtraParams()
    {
        return extraParams;
    }

    public void setClientName(String clientName)
    {
        this.clientName = clientName;
    }

    public void setRegionCode(String regionCode)
    {
        this.regionCode = regionCode;
    }

    public final boolean isReady()
    {
        // Only these five fields are required. authToken, clientName and the other identity
        // strings may still be null when this returns true.
        return (version != null)
            && (device != null)
            && (locale != null)
            && (carrier != null)
            && (extraParams != null);
    }

    public void setSessionKey(String sessionKey)
    {
        this.sessionKey = sessionKey;
    }

    public byte[] getPayload()
    {
        return payload;
    }

    public String getUserAgent()
    {
        // If version is null, string concatenation appends the text "null". Formatting of the
        // token is left to TokenFormatter.
        return TokenFormatter.format(getAuthToken()) + "." + getVersion();
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    public RouteParams[] getFilters()
    {
        return filters;
    }

    public void setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
    }

    public String getClientName()
    {
        return clientName;
    }

    public void setBuildTag(String buildTag)
    {
        this.buildTag = buildTag;
    }

    public String getRegionCode()
    {
        return regionCode;
    }

    public void setAppVariant(String appVariant)
    {
        this.appVariant = appVariant;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public String getOsVersion()
    {
        return osVersion;
    }

    public String getBuildTag()
    {
        return buildTag;
    }

    public String getAppVariant()
    {
        return appVariant;
    }

    public String getAppName()
    {
        return appName;
    }
}
