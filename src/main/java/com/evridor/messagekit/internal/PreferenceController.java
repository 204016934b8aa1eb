package com.evridor.messagekit.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.evridor.messagekit.constant.Constant;

/**
 * Keeps the server message and upgrade state of the message kit in the app's shared preferences.
 */
public class PreferenceController {
    private static final String ID_SEPARATOR = ",";
    private final SharedPreferences preferences;

    public PreferenceController(Context context) {
        preferences = context.getSharedPreferences(Constant.APP_PREFERENCE, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void saveInstallRequestMessage(String message) {
        putString(Constant.PREFERENCE_INSTALL_REQUEST_MESSAGE, message);
    }

    public String getInstallRequestMessage() {
        return preferences.getString(Constant.PREFERENCE_INSTALL_REQUEST_MESSAGE, "");
    }

    public void saveInstallRequestMessageTitle(String title) {
        putString(Constant.PREFERENCE_INSTALL_REQUEST_MESSAGE_TITLE, title);
    }

    public String getInstallRequestMessageTitle() {
        return preferences.getString(Constant.PREFERENCE_INSTALL_REQUEST_MESSAGE_TITLE, "");
    }

    public void saveCurrentAppVersion(String version) {
        putString(Constant.PREFERENCE_CURRENT_APP_VERSION, version);
    }

    public String getCurrentAppVersion() {
        return preferences.getString(Constant.PREFERENCE_CURRENT_APP_VERSION, "");
    }

    /**
     * Stores the ids of the messages already received, so the status request can name them.
     */
    public void saveServerMessagesIds(String[] ids) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                joined.append(ID_SEPARATOR);
            }
            joined.append(ids[i]);
        }
        putString(Constant.PREFERENCE_SERVER_MESSAGE_IDS, joined.toString());
    }

    /**
     * @return the stored message ids, null when none are stored
     */
    public String[] getServerMessagesIds() {
        String joined = preferences.getString(Constant.PREFERENCE_SERVER_MESSAGE_IDS, "");
        return joined.length() == 0 ? null : joined.split(ID_SEPARATOR);
    }

    public void saveLastTimeStamp(long timeStamp) {
        preferences.edit().putLong(Constant.PREFERENCE_SERVER_MESSAGE_TIMESTAMP, timeStamp).commit();
    }

    /**
     * @return the timestamp of the last message reply, 0 before the first
     */
    public long getLastTimeStamp() {
        return preferences.getLong(Constant.PREFERENCE_SERVER_MESSAGE_TIMESTAMP, 0L);
    }

    public void saveUpgradeUrl(String url) {
        putString(Constant.PREFERENCE_UPGRADE_URL, url);
    }

    public String getUpgradeUrl() {
        return preferences.getString(Constant.PREFERENCE_UPGRADE_URL, "");
    }

    public void saveUpgradeFilePath(String path) {
        putString(Constant.PREFERENCE_UPGRADE_PATH, path);
    }

    public String getUpgradeFilePath() {
        return preferences.getString(Constant.PREFERENCE_UPGRADE_PATH, "");
    }

    public void saveUpgradeFlag(boolean flag) {
        preferences.edit().putBoolean(Constant.PREFERENCE_UPGRADE_FLAG, flag).commit();
    }

    public boolean getUpgradeFlag() {
        return preferences.getBoolean(Constant.PREFERENCE_UPGRADE_FLAG, false);
    }
}
