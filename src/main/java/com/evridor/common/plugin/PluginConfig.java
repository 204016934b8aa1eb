/*
 * Implements LTKConfig mostly by delegating to a static LTKConfig installed by init. Every getter
 * except getEnableSSL reads that delegate, so init must run first or those getters throw
 * NullPointerException. getEnableSSL and getMDN also change their results based on
 * SettingsHolder's debug flag.
 */
package com.evridor.common.plugin;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.config.SettingsHolder;

public class PluginConfig implements LTKConfig {
    /**
     * Shared by all instances, so init replaces the delegate for every PluginConfig at once.
     */
    private static LTKConfig ltkConfig = null;

    public PluginConfig() {
    }

    public static void init(LTKConfig config) {
        ltkConfig = config;
    }

    @Override
    public String getCarrier() {
        return ltkConfig.getCarrier();
    }

    @Override
    public String getDevice() {
        return ltkConfig.getDevice();
    }

    @Override
    public String getDeviceSerialNumber() {
        return ltkConfig.getDeviceSerialNumber();
    }

    @Override
    public String getDeviceUniqueIdentifier() {
        return ltkConfig.getDeviceUniqueIdentifier();
    }

    /**
     * The value comes from SettingsHolder.isNightMode. In debug mode it is passed through
     * NavigationApp's setReady, and the value that call returns is used instead.
     */
    @Override
    public boolean getEnableSSL() {
        if (SettingsHolder.isDebug()) {
            return NavigationApp.getInstance().setReady(
                    SettingsHolder.isNightMode());
        } else {
            return SettingsHolder.isNightMode();
        }
    }

    /**
     * In debug mode the configured MDN serves as a preference key, and the region is the fallback.
     * Otherwise the configured MDN is used directly, with a fixed default when it is null or
     * empty.
     */
    @Override
    public String getMDN() {
        String mdn = null;
        if (SettingsHolder.isDebug()) {
            mdn = NavigationApp.getInstance().getPreference(ltkConfig.getMDN());
            if (mdn == null || mdn.length() == 0) {
                mdn = SettingsHolder.getRegion();
            }
        } else {
            mdn = ltkConfig.getMDN();
            if (mdn == null || mdn.length() == 0) {
                mdn = "9991119101";
            }
        }
        return mdn;
    }

    @Override
    public byte[] getTpsBody() {
        return ltkConfig.getTpsBody();
    }

}
