/*
 * Process-wide feature flags and app name held in static mutable fields with built-in defaults.
 * loadConfig reads each setting from a ContentSource by integer key, in a fixed order; a setting
 * whose lookup throws IllegalArgumentException keeps its current value.
 */
package analytics;

public final class SdkConfig2 {
    public static String appName = "AB";

    public static boolean enableNavigation = true;
    public static boolean enableTraffic = false;
    public static boolean enableSearch = false;
    public static boolean enableDebug = false;
    public static boolean enableMaps = false;
    public static boolean enableVoice = false;
    public static boolean enableRoute = false;
    public static boolean enableTelemetry = true;
    public static boolean enableTracing = false;

    
    /**
     * Calling it again rereads each key, and a failing lookup then leaves the previously loaded
     * value, not the built-in default.
     */
    public static void loadConfig(ContentSource resources) {
        // Every key here has a case in loadSetting; a key added here without a case is skipped,
        // and a case without a key here is never loaded.
        final int keys[] = { 1, 2, 6, 4, 10, 16, 5, 20, 32, 3 };
        for (int i = 0; i < keys.length; ++i) {
            loadSetting(resources, keys[i]);
        }
    }

    private static void loadSetting(ContentSource resources, int key) {
        switch (key) {
        // Key 1 also copies the navigation flag into DebugLog.debugEnabled, so debug logging
        // follows it; if the lookup throws, neither changes.
        case 1:
            try {
                enableNavigation = resources.isResourceEnabled(key);
                DebugLog.debugEnabled = enableNavigation;
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;
        case 2:
            try {
                enableTraffic = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;
        case 3:
            try {
            	enableSearch = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;                        
        case 4:
            try {
                enableMaps = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;
        case 5:
            try {
                enableVoice = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;            
        case 6:
            try {
                enableDebug = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;
        case 20:
        	try {
            	enableTelemetry = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;
        case 32:
        	try {
            	enableTracing = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;
         case 10:
        	try {
            	enableRoute = resources.isResourceEnabled(key);
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;    
            
        case 16:
            try {
                // Key 16 is the only string setting; a null or empty result keeps the current app
                // name, as does an IllegalArgumentException.
                String tmp = resources.getStringResource(key);
                if (tmp != null && tmp.length() > 0) {
                    appName = tmp;
                }
            } catch (IllegalArgumentException e) {
                // use the default value
            }
            break;
        }
    }
}
