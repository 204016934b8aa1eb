package com.evridor.notification.ui.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the notification state in shared preferences: pushed messages not yet synced, the sync
 * positions (generation, last id, last time), and the product name and intent action used for the
 * status bar notification.
 */
public class NotificationPreferenceEngine {
    private static final String PREFERENCES = "com.evridor.notification";
    private static final String KEY_UNSYNC_PLACE = "unsync_place_messages";
    private static final String KEY_UNSYNC_PROMO = "unsync_promo_messages";
    private static final String KEY_DELETED_PLACE_IDS = "deleted_place_message_ids";
    private static final String KEY_PLACE_GENERATION = "last_place_message_generation";
    private static final String KEY_PLACE_ID = "last_place_message_id";
    private static final String KEY_SYNC_TIME = "last_notification_sync_time";
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_INTENT_ACTION = "notification_intent_action";

    private static NotificationPreferenceEngine instance;
    private final SharedPreferences preferences;

    private NotificationPreferenceEngine(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES,
                Context.MODE_PRIVATE);
    }

    public static synchronized NotificationPreferenceEngine getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationPreferenceEngine(context);
        }
        return instance;
    }

    private JSONArray readArray(String key) {
        try {
            return new JSONArray(preferences.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private synchronized void append(String key, JSONObject message) {
        JSONArray messages = readArray(key);
        messages.put(message);
        preferences.edit().putString(key, messages.toString()).commit();
    }

    /** Records a pushed place message until the next sync. */
    public void addUnSyncPlaceMessage(JSONObject message) {
        append(KEY_UNSYNC_PLACE, message);
    }

    /** Records a pushed promotional message until the next sync. */
    public void addUnSyncPromoMessage(JSONObject message) {
        append(KEY_UNSYNC_PROMO, message);
    }

    public int getUnSyncPlaceMessageCount() {
        return readArray(KEY_UNSYNC_PLACE).length();
    }

    public int getUnSyncPromoMessageCount() {
        return readArray(KEY_UNSYNC_PROMO).length();
    }

    public int getUnSyncMessageCount() {
        return getUnSyncPlaceMessageCount() + getUnSyncPromoMessageCount();
    }

    public void clearUnSyncPlaceMessage() {
        preferences.edit().remove(KEY_UNSYNC_PLACE).commit();
    }

    public void clearUnSyncPromoMessage() {
        preferences.edit().remove(KEY_UNSYNC_PROMO).commit();
    }

    /**
     * @return the ids of place messages deleted here that the server still has, null when none
     */
    public String[] getDeletedPlaceMessageIds() {
        String ids = preferences.getString(KEY_DELETED_PLACE_IDS, "");
        return TextUtils.isEmpty(ids) ? null : ids.split(",");
    }

    public void clearDeletedPlaceMessageIds() {
        preferences.edit().remove(KEY_DELETED_PLACE_IDS).commit();
    }

    public long getLastPlaceMessageGeneration() {
        return preferences.getLong(KEY_PLACE_GENERATION, 0L);
    }

    public void saveLastPlaceMessageGeneration(long generation) {
        preferences.edit().putLong(KEY_PLACE_GENERATION, generation).commit();
    }

    public long getLastPlaceMessageID() {
        return preferences.getLong(KEY_PLACE_ID, 0L);
    }

    public void saveLastPlaceMessageID(long id) {
        preferences.edit().putLong(KEY_PLACE_ID, id).commit();
    }

    public long getLastNotificationSyncTime() {
        return preferences.getLong(KEY_SYNC_TIME, 0L);
    }

    public void saveLastNotificationSyncTime(long time) {
        preferences.edit().putLong(KEY_SYNC_TIME, time).commit();
    }

    public String getProductName() {
        return preferences.getString(KEY_PRODUCT_NAME, "");
    }

    public void saveProductName(String productName) {
        preferences.edit().putString(KEY_PRODUCT_NAME, productName).commit();
    }

    /**
     * @return the broadcast action a tap on the notification sends, empty when none is set
     */
    public String getNotificationIntentAction() {
        return preferences.getString(KEY_INTENT_ACTION, "");
    }

    public void saveNotificationIntentAction(String action) {
        preferences.edit().putString(KEY_INTENT_ACTION, action).commit();
    }
}
