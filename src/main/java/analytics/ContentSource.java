package analytics;

import java.io.InputStream;

/**
 * Supplies resources, configuration and an input stream to the request built by
 * NavRequest2.create.
 */
public interface ContentSource {

    String getStringResource(int resID);

    String resolveKey(Object key);

    String resolveValue(Object id);

    boolean isResourceEnabled(int res);

    String resolveName(Object id);

    RequestConfig getConfig();

    InputStream openStream();

    int getVersion();

    /** Handle of the native context that the host created for these settings, 0 when none. */
    long getContextHandle();

    // The forms the callers use for the numbered settings.
    default boolean isEnabled(int res) { return isResourceEnabled(res); }

    default boolean getBooleanSetting(int res) { return isResourceEnabled(res); }

    default boolean getBoolean(int res) { return isResourceEnabled(res); }

    default boolean b(int res) { return isResourceEnabled(res); }

    default String getSetting(int resID) { return getStringResource(resID); }

    default String getStringSetting(int resID) { return getStringResource(resID); }

    /** The setting as a number, -1 when it is missing or not a number. */
    default int getIntSetting(int resID) {
        try {
            return Integer.parseInt(getStringResource(resID));
        } catch (Exception e) {
            return -1;
        }
    }

    // The text of a location, phone number or route options for a styled text.
    default String formatLocation(Location2 location) { return resolveValue(location); }

    default String formatPhoneNumber(PhoneNumber number) { return resolveValue(number); }

    default String formatRouteOptions(RouteOptions2 options) { return resolveValue(options); }
}
