/*
 * Sends analytics events and uploads through AnalyticsRequest, writing an info line via AppLog
 * under TAG before each forward. The two error methods wrap their input in an AnalyticsErrorEvent
 * and add a detailed code, a description and the carrier from NavigationApp as host. The other
 * methods pass their arguments straight through. Every method depends on AppLog already holding a
 * sink.
 */
package com.jalnetec.app.nexgen.core.util;

import com.evridor.appsupport.analytics.AnalyticsErrorEvent;
import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.appsupport.analytics.WifiNetwork;
import com.evridor.common.LTKException;
import com.evridor.location.Location;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.UUID;

public class AnalyticsLog {
    /**
     * Public and not final, so every message here uses whatever value the field holds at call
     * time.
     */
    public static String TAG = "AnalyticsLog";

    public static void uploadLog() {
        AppLog.info(TAG, "upload log");
        AnalyticsRequest.uploadLog();
    }

    public static void logAppError(int errorCode, String longDescription) {
        AppLog.info(TAG, "log app error");
        AnalyticsErrorEvent errorEvent = new AnalyticsErrorEvent(errorCode, longDescription);
        // The detailed code pairs the resource text with the number, so code 42 becomes the text
        // for 42 followed by " (42)".
        errorEvent.setDetailedCode(NavigationApp.getInstance().getStringResource(errorCode) + " (" + errorCode + ")");
        errorEvent.setDetailedDescription(longDescription);
        errorEvent.setHost(NavigationApp.getInstance().getCarrier());
        AnalyticsRequest.logAppError(errorEvent);
    }

    public static void logException(LTKException exception) {
        AppLog.info(TAG, "log app error");
        AnalyticsErrorEvent exceptionInfo = new AnalyticsErrorEvent(exception);
        exceptionInfo.setDetailedCode(NavigationApp.getInstance().getStringResource(exception.getErrorCode()) + " (" + exception.getErrorCode() + ")");
        // The description comes from the exception's toString, since there is no separate
        // description argument here.
        exceptionInfo.setDetailedDescription(exception.toString());
        exceptionInfo.setHost(NavigationApp.getInstance().getCarrier());
        AnalyticsRequest.logAppError(exceptionInfo);
    }

    public static void logGpsLocation(Location loc) {
        AppLog.info(TAG, "log gps location");
        AnalyticsRequest.logGpsLocation(loc);
    }

    public static void logWifi(Location loc, WifiNetwork[] mWifiNetworks) {
        AppLog.info(TAG, "log wifi");
        AnalyticsRequest.logWifi(loc, mWifiNetworks);
    }

    public static void logAsr(String language, String phase){
        AppLog.info(TAG, "log asr");
        // Each call creates a fresh random UUID, so no two ASR events share an id, and the screen
        // name is always "asr-screen".
        AnalyticsRequest.logASR("asr-screen",UUID.randomUUID().toString(),language,"",phase);
    }

    public static void logGpsProbes(boolean enable){
        AppLog.info(TAG, "log enable gps probes");
        AnalyticsRequest.logEnableGpsProbes(enable);
    }

    public static void logUpdateGpsLocation(Location loc){
        AppLog.info(TAG, "log update gps location");
        AnalyticsRequest.logUpdateGpsLocation(loc);
    }
}
