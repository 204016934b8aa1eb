/*
 * Read-only source of app settings: flags such as enabled, debug, offline, muted and night mode,
 * strings for keys, URLs, agent, locale and device, and a two-dimensional Object table.
 * SettingsHolder forwards to one instance, and NavigationApp.configure takes one.
 */
package com.jalnetec.app.nexgen.core.config;

public abstract interface Settings2 {
    public abstract boolean isEnabled();

    public abstract String getApiKey();

    public abstract String getBaseUrl();

    public abstract String getServerUrl();

    public abstract boolean isDebug();

    public abstract boolean isOffline();

    public abstract String getUserAgent();

    public abstract String getLanguage();

    public abstract String getRegion();

    public abstract String getCarrier();

    public abstract String getModel();

	public abstract Object[][] getTableData();

	public abstract boolean isMuted();

	public abstract boolean isNightMode();

	public abstract String getVersionName();


}
