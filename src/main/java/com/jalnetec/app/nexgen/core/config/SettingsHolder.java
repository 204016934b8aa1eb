/*
 * Static access point to one Settings2: setSettings stores it and every other method forwards the
 * call unchanged. The field starts null, so any getter called before setSettings throws
 * NullPointerException.
 */
package com.jalnetec.app.nexgen.core.config;

public class SettingsHolder {
    /**
     * Shared by all the static methods, so one settings object serves the whole class.
     */
    private static Settings2 settings;

    /**
     * Replaces any earlier instance; later calls see only the newest one, and passing null brings
     * back the NullPointerException on each getter.
     */
    public static void setSettings(Settings2 s) {
        settings = s;
    }

    public static boolean isEnabled() {
        return settings.isEnabled();
    }

    public static String getApiKey() {
        return settings.getApiKey();
    }

    public static String getBaseUrl() {
        return settings.getBaseUrl();
    }

    public static String getServerUrl() {
        return settings.getServerUrl();
    }

    public static boolean isDebug() {
        return settings.isDebug();
    }

    public static boolean isOffline() {
        return settings.isOffline();
    }

    public static String getUserAgent() {
        return settings.getUserAgent();
    }

    public static String getLanguage() {
        return settings.getLanguage();
    }

    public static String getRegion() {
        return settings.getRegion();
    }

    public static String getCarrier() {
        return settings.getCarrier();
    }

    public static String getModel() {
        return settings.getModel();
    }

	public static Object[][] getTableData() {
		return settings.getTableData();
	}

	public static boolean isMuted() {
		return settings.isMuted();
	}

	public static boolean isNightMode() {
		return settings.isNightMode();
	}

	public static String getVersionName() {
		return settings.getVersionName();
	}
}
