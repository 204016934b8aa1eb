package com.evridor.messagekit.constant;

public class Constant {


    /**
     * String value of App Preferences.
     */
    public static String APP_PREFERENCE = "com.evridor.messagekit";

    /**
     * The request install message from server.
     */
    public static String PREFERENCE_INSTALL_REQUEST_MESSAGE = "preference.server.message.install.message";

    /**
     * The title of the message
     */
    public static String PREFERENCE_INSTALL_REQUEST_MESSAGE_TITLE = "preference.server.message.install.message.title";

    /**
     * The current application version.
     */
    public static String PREFERENCE_CURRENT_APP_VERSION = "preference.current.app.version";

    /**
     * The message ids from server.
     */
    public static String PREFERENCE_SERVER_MESSAGE_IDS = "preference.server.message.ids";

    /**
     * The last time stamp.
     */
    public static String PREFERENCE_SERVER_MESSAGE_TIMESTAMP = "preference.server.message.timestamp";

    /**
     * OTA url.
     */
    public static String PREFERENCE_UPGRADE_URL = "preference.upgrade.url";

    /**
     * Upgrade file path.
     */
    public static String PREFERENCE_UPGRADE_PATH = "preference.upgrade.path";

    /**
     * Upgrade flag.
     */
    public static String PREFERENCE_UPGRADE_FLAG = "preference.upgrade.flag";

}
