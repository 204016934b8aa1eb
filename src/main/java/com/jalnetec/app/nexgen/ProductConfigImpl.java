/*
 * Answers the Settings2 interface with fixed values: each getter returns either a literal or an
 * AppConstants field, and none reads the stored context, so results never change at run time.
 */
package com.jalnetec.app.nexgen;

import android.content.Context;

import com.jalnetec.app.nexgen.core.config.Settings2;

/**
 * Implementation of Product configuration.
 */
public class ProductConfigImpl implements Settings2 {
    private Context context;

    ProductConfigImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        // isEnabled, isMuted and isNightMode always return true, and isOffline always returns
        // false.
        return true;
    }

    @Override
    public String getApiKey() {
        return AppConstants.gcmSenderId;
    }

    @Override
    public String getBaseUrl() {
        return AppConstants.gcmIntentAction;
    }

    @Override
    public String getServerUrl() {
        return AppConstants.appName;
    }

    @Override
    public boolean isDebug() {
        // Debug state follows the logging switch, which is false here.
        return AppConstants.logging;
    }

    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public String getUserAgent() {
        return AppConstants.carrierId;
    }

    @Override
    public String getLanguage() {
        return AppConstants.productCode;
    }

    @Override
    public String getRegion() {
        return AppConstants.supportPhone;
    }

    @Override
    public String getCarrier() {
        return AppConstants.carrierName;
    }

    @Override
    public String getModel() {
        return AppConstants.environmentName;
    }

    @Override
    public Object[][] getTableData() {
        // Returns the shared AppConstants array itself, not a copy, so a caller that writes into
        // it changes the table for every other reader.
        return AppConstants.categoryTable;
    }

    @Override
    public boolean isMuted() {
        return true;
    }

    @Override
    public boolean isNightMode() {
        return true;
    }

    @Override
    public String getVersionName() {
        return AppConstants.app2appUrlSchema;
    }
}
