package com.evridor.common.qa;

import com.evridor.common.LTKContext;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.SdkConfig2;

/**
 * The API is used to start QA logging feature. After it is started. The LBS
 * application log current activity in qa log file. Once you get issues on your
 * side. ltk developer can get the log file to identify the issue.
 */
public class QALogFeatureHandler {
    /**
     * Reports the global debug flag, so it also reflects changes made outside this class.
     */
    public static boolean isQALogingAvail() {
        return AppConfig.isDebug;
    }

    /**
     * Sets both global flags together.
     */
    public static void setQALogingAvail(boolean state) {
        AppConfig.isDebug = state;
        SdkConfig2.enableMaps = state;
    }

    /**
     * Use this api to start qa log.
     *
     * @param context
     *            LTKContext of activity
     * @param logLevel
     *            Log level
     */
    public static void startQAlog(LTKContext context, QALogLevel logLevel) {
        // Logging is enabled before the native log is created, so the calls after this already run
        // with it on.
        setQALogingAvail(true);
        AndroidMapHost mContext = (AndroidMapHost) context.getInternalObject();
        // The log must exist before startQALogging() is called.
        mContext.createQALog();

        boolean isVerbose = false;
        // Only VERBOSE gives verbose logging; a null level throws NullPointerException here.
        switch (logLevel) {
            case VERBOSE:
                isVerbose = true;
                break;
            case MAJOR:
                isVerbose = false;
                break;
        }
        mContext.startQALogging(isVerbose);
    }

    /**
     * QALogLevel is for assigning log level
     */
    public enum QALogLevel {
        /**
         * VERBOSE level is for most information in qa log, include all debug
         * information.
         */
        VERBOSE,
        /**
         * MAJOR level is for most significant information in qa log.
         */
        MAJOR
    }
}
