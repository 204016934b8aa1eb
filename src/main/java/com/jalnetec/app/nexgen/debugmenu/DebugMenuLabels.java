/*
 * Debug menu labels and two flags, all public, static and not final, so any class can read them or
 * reassign them at run time. Both flags start as false.
 */
package com.jalnetec.app.nexgen.debugmenu;

public class DebugMenuLabels {

    public static String trafficLabel = "Traffic";

    public static String dopplerLabel = "Doppler";

    public static String sendCrashLogLabel = "Send Crash Log";

    public static String clearCrashLogLabel = "Clear Crash Log";

    public static String viewCrashLogLabel = "View last Crash Log";

    public static String changeGpsFileLabel = "Change GPS File";

    public static String switchServerLabel = "Switch Server & Carrier";

    public static String uploadQaLogLabel = "Upload QA Log";

    public static boolean mockGpsEnabled = false;

    public static boolean verboseLogEnabled = false;

}
