/*
 * Holds process-wide location-service state in static fields and builds the shared LTKContext
 * once. init2 records the application context, makes sure the token and region form a supported
 * locale, builds the context on the first call only, and on every call installs the given error
 * listener, publishes the context to NavigationApp and disables QA logging.
 */
package com.jalnetec.app.nexgen.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContextListener;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.LocaleUtils;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.dialogs.DialogPresenter;
import com.jalnetec.app.nexgen.qalog.QALogManager;

public class LbsManager
{

    public static final String ALLOW_MOCK_LOCATION_KEY = "com.nbi.testapp.common.location.allowMockLocation";
    public static final String ALLOW_WIFI_PROBE_KEY = "com.nbi.testapp.common.location.allowWifiProbeCollection";
    public static final String CURRENT_CREDENTIAL_KEY = "com.nbi.testapp.common.CurrentCredential.Value";
    public static final String PREFERENCE_FILE = "com.nbi.testapp.common.PreferenceCredential";
    public static final String USE_OWN_NETWORK_LOCATION_KEY = "com.nbi.testapp.common.location.useOwnNetworkLocation";
    private static Context appContext = null;
    /**
     * Defaults used when the preference file lacks the key: mock locations off, Wi-Fi probe
     * collection and own network location on.
     */
    private static boolean allowMockLocation = false;
    private static boolean allowWifiProbeCollection = true;
    private static String credential = null;
    private static boolean initialized = false;
    private static final String LOG_TAG = "LBSManager";
    private static LTKContext ltkContext = null;
    private static boolean useOwnNetworkLocation = true;

    public LbsManager()
    {
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    public static LTKContext getLtkContext()
    {
        return ltkContext;
    }

    private static void loadPreferences(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.nbi.testapp.common.PreferenceCredential", 0);
        if (sharedPreferences != null)
        {
            // Each read falls back to the field's current value, so an absent key leaves the
            // setting unchanged.
            useOwnNetworkLocation = sharedPreferences.getBoolean("com.nbi.testapp.common.location.useOwnNetworkLocation", useOwnNetworkLocation);
            allowMockLocation = sharedPreferences.getBoolean("com.nbi.testapp.common.location.allowMockLocation", allowMockLocation);
            allowWifiProbeCollection = sharedPreferences.getBoolean("com.nbi.testapp.common.location.allowWifiProbeCollection", allowWifiProbeCollection);
        }
    }

    public static void init2(Context context, String s, String s1, LTKContextListener ltkcontextlistener)
    {
        Logger.debug("LBSManager", "init()");
        // Only the first context given is kept, converted to its application context so no
        // activity is held.
        if (appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        String s2 = NavigationApp.getInstance().getToken();
        String s3 = NavigationApp.getInstance().getRegion();
        // If the token and region are not a supported locale, the user agent is set from the
        // device model and both values are read again before use.
        if (!LocaleUtils.isSupportedLocale(s2, s3))
        {
            NavigationApp.getInstance().setUserAgent(NavigationApp.getInstance().getModel());
            s2 = NavigationApp.getInstance().getToken();
            s3 = NavigationApp.getInstance().getRegion();
        }
        // Later calls reuse the existing context, so the s and s1 arguments and the re-read token
        // are ignored then.
        if (ltkContext == null)
        {
            LTKContext.Builder builder = new LTKContext.Builder(appContext, s, s2);
            builder.setCountry(s3);
            builder.setCarrier(s1);
            builder.setPushMessageGuid(DialogPresenter.getInstance().getCallback().getRegistrationId());
            ltkContext = builder.buildLTKContext();
            ltkContext.setMeasurement(NavigationApp.getInstance().getMeasurement());
        }
        ltkContext.setContextErrorListener(ltkcontextlistener);
        NavigationApp.getInstance().setContext(ltkContext);
        QALogManager.getInstance().setEnabled(false);
    }

}
