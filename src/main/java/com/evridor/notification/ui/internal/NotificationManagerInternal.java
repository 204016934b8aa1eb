/*
 * Handles GCM push messages: it classifies each one by its payload, records it as un-synced in
 * NotificationPreferenceEngine, and posts or cancels one status-bar notification under a fixed ID.
 * processNotification checks and stores the message, may download a picture on an AsyncTask when
 * this is the only un-synced message, and then calls showNotification, which reads the stored
 * count again to build the notification. registerGCM registers the device with GCM off the UI
 * thread behind a non-cancelable progress dialog and reports to a listener. One instance is
 * created lazily in a static field and dropped by destory.
 */
package com.evridor.notification.ui.internal;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.evridor.common.util.Logt;
import com.evridor.notification.R;
import com.evridor.notification.ui.remoteviews.CustomNotificationBuilder;
import com.evridor.notification.ui.remoteviews.CustomNotificationBuilder.Type;
import com.evridor.notification.ui.widget.register.NotificationRegisterListener;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationManagerInternal {
    /**
     * INVALID stands for any payload that is not recognised; processing stops when a message gets
     * this type.
     */
    enum NotificationType {
        INVALID, PROMOTION, PLACE_MESSAGE
    }

    static final String TAG = NotificationManagerInternal.class.getSimpleName();

    /**
     * A single fixed ID, so each new notification replaces the last one and cancelNotification can
     * remove it.
     */
    private static final int GCM_NOTIFICATION_ID = 80001;
    private static final String GCM_KEY_MESSAGE_DESC = "msg_description";
    /**
     * Bundle keys read from the incoming GCM message.
     */
    private static final String GCM_KEY_SHORT_MESSAGE = "short_msg";
    private static final String GCM_KEY_MESSAGE_PAYLOAD = "payload";
    private static final String GCM_KEY_PICTURE_URL = "msg_image_url";

    private static NotificationManagerInternal instance = null;

    private NotificationManagerInternal() {
    }

    /**
     * Returns the notification manager singleton.
     *
     * @return the notification manager singleton
     */
    public static NotificationManagerInternal getInstance() {
        // Created on first call and reused until destory clears the field.
        if (instance == null) {
            instance = new NotificationManagerInternal();
        }

        return instance;
    }

    /**
     * The payload is split on semicolons after trimming; at least four fields are needed, and
     * fields 2 and 3 decide the type, e.g. "x;y;A;P" gives PROMOTION, "x;y;M;P" gives
     * PLACE_MESSAGE, "x;y;A;Q" or "a;b;c" gives INVALID.
     */
    private NotificationType parseNotificationType(String messagePayload) {
        // Null, empty or whitespace-only payloads are INVALID.
        if (!TextUtils.isEmpty(messagePayload) && !TextUtils.isEmpty(messagePayload.trim())) {
            String[] fields = messagePayload.trim().split(";");
            if (fields == null || fields.length < 4) {
                return NotificationType.INVALID;
            }

            if ("A".equals(fields[2]) && "P".equals(fields[3])) {
                return NotificationType.PROMOTION;
            } else if ("M".equals(fields[2]) && "P".equals(fields[3])) {
                return NotificationType.PLACE_MESSAGE;
            } else {
                return NotificationType.INVALID;
            }
        } else {
            return NotificationType.INVALID;
        }
    }

    /**
     * Shows notification according to the GCM notification message.
     *
     * @param context Android Context.
     * @param message the message received.
     * @param bitmap the bitmap if any, {@code null} otherwise.
     */
    final void showNotification(Context context, Bundle message, Bitmap bitmap) {
        NotificationPreferenceEngine preferenceEngine =
                NotificationPreferenceEngine.getInstance(context);
        if (!message.isEmpty()) {
            // Read after processNotification has stored the message, so the count already includes
            // the current one.
            int count = preferenceEngine.getUnSyncMessageCount();
            long when = System.currentTimeMillis();
            // The product name is substituted into the string resource pattern to form the title.
            String title = MessageFormat.format(
                    context.getString(R.string.com_evridor_notikit_prodname_message),
                    preferenceEngine.getProductName());
            String shortMessage = message.getString(GCM_KEY_SHORT_MESSAGE);

            CustomNotificationBuilder builder = new CustomNotificationBuilder(context);
            builder.setNormalContentText(shortMessage)
                    .setNormalContentTitle(title)
                    .setNormalLargeIcon(R.drawable.com_evridor_notikit_msg_large_icon)
                    .setSmallIcon(
                            R.drawable.com_evridor_notikit_msg_small_icon)
                    .setWhen(when)
                    .setSound(RingtoneManager.getActualDefaultRingtoneUri(context,
                                RingtoneManager.TYPE_NOTIFICATION))
                    .setAutoCancel(true)
                    .setUnreadCount(count);

            // The big-picture layout needs both a bitmap and a count of exactly 1; the count is
            // read again here, so a message that arrives during the download falls back to the
            // normal layout.
            if (bitmap != null && count == 1) {
                builder.setType(Type.BIG_PICTURE)
                    .setExpandedContentTitle(title)
                    .setExpandedContentText(shortMessage)
                    .setExpandedLargeIcon(
                            R.drawable.com_evridor_notikit_msg_large_icon)
                    .setBigPicture(bitmap);
            }

            // Without a configured intent action, tapping the notification has no content intent;
            // with one, it sends a broadcast whose PendingIntent uses request code 0 and
            // FLAG_UPDATE_CURRENT, so it is reused and updated each time.
            if (!TextUtils.isEmpty(preferenceEngine.getNotificationIntentAction())) {
                Intent intent = new Intent();
                intent.setAction(preferenceEngine.getNotificationIntentAction());
                builder.setContentIntent(
                        PendingIntent.getBroadcast(context, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT));
            }

            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the fixed ID replaces any notification already shown.
            notificationManager.notify(GCM_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Cancels the notification.
     *
     * @param context Android Context.
     */
    public void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same fixed ID that showNotification posts under.
        notificationManager.cancel(GCM_NOTIFICATION_ID);
    }

    /**
     * Destroys this instance.
     */
    public void destory() {
        // Later getInstance calls build a fresh instance; references already held keep working.
        instance = null;
    }

    /**
     * Processes the received GCM message.
     *
     * @param context Android Context.
     * @param message The GCM message.
     */
    public void processNotification(final Context context, final Bundle message) {
        // An empty bundle is logged and ignored, so nothing is stored and no notification is
        // shown.
        if (message.isEmpty()) {
            Log.w(TAG, "[GCM] message is empty");
            return;
        }

        NotificationPreferenceEngine preferenceEngine =
                NotificationPreferenceEngine.getInstance(context);

        try {
            // Only the short message and the payload go into the JSON that the preference engine
            // stores.
            JSONObject jsonMessage = new JSONObject();
            jsonMessage.put(GCM_KEY_SHORT_MESSAGE, message.getString(GCM_KEY_SHORT_MESSAGE));
            /* Always assume "payload" value is available! */
            jsonMessage.put(GCM_KEY_MESSAGE_PAYLOAD, message.getString(GCM_KEY_MESSAGE_PAYLOAD));
            Log.i(TAG, "[GCM] JSON-GCM-message" + jsonMessage.toString());

            NotificationType type =
                    parseNotificationType(message.getString(GCM_KEY_MESSAGE_PAYLOAD));

            // The type decides which un-synced list the message joins; an INVALID message is
            // neither stored nor shown.
            if (type == NotificationType.PROMOTION) {
                preferenceEngine.addUnSyncPromoMessage(jsonMessage);
            } else if (type == NotificationType.PLACE_MESSAGE) {
                preferenceEngine.addUnSyncPlaceMessage(jsonMessage);
            } else {
                Log.i(TAG, "[GCM] Invalid notification type.");
                return;
            }

        } catch (JSONException e) {
            // A JSON failure also stops the method before any notification is shown.
            Log.e(TAG, "[GCM] JSONException" + e.getMessage());
            return;
        }

        String bitmapUrl = message.getString(GCM_KEY_PICTURE_URL);
        int unSyncMessageCount =
                NotificationPreferenceEngine.getInstance(context).getUnSyncMessageCount();
        // The picture is fetched only when this is the sole un-synced message, the same condition
        // showNotification uses for the big-picture layout; otherwise the notification is shown at
        // once without a picture.
        if (bitmapUrl != null && unSyncMessageCount == 1) {
            new AsyncTask<String, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(String... params) {
                    Bitmap bitmap = null;
                    try {
                        URL url = new URL(params[0]);

                        // The whole image is buffered in 8192-byte chunks and then decoded;
                        // decodeByteArray returns null for data it cannot decode.
                        InputStream stream = url.openStream();
                        try {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            byte[] chunk = new byte[8192];
                            int read;
                            while ((read = stream.read(chunk)) != -1) {
                                buffer.write(chunk, 0, read);
                            }
                            byte[] imageData = buffer.toByteArray();

                            bitmap = BitmapFactory
                                    .decodeByteArray(imageData, 0, imageData.length);
                        } finally {
                            // Closed in finally, so the stream is released even if reading fails.
                            stream.close();
                        }
                    } catch (FileNotFoundException fnfException) {
                        // Any download failure leaves the bitmap null, and the notification is
                        // still shown without a picture.
                        Log.e(TAG, "[GCM] FileNotFoundException", fnfException);
                    } catch (IOException ioException) {
                        Log.e(TAG, "[GCM] IOException", ioException);
                    }

                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    Log.i(TAG, "[GCM] Download picture "
                            + (bitmap != null ? "success" : "failed"));
                    // Runs on the UI thread after the download and shows the notification whether
                    // the download succeeded or not.
                    showNotification(context, message, bitmap);
                }

            }.execute(bitmapUrl);
        } else {
            showNotification(context, message, null);
        }
    }

    /**
     * Asynchronously registers this device with GCM while showing a
     * non-cancelable progress dialog.
     *
     * @param activity Android Activity.
     * @param listener register listener.
     * @param senderId sender ID of Google Project.
     */
    public synchronized void registerGCM(final Activity activity,
            final NotificationRegisterListener listener, final String senderId) {
        new AsyncTask<Void, Void, String>() {

            private ProgressDialog progressDialog;

            @Override
            protected String doInBackground(Void... unused) {
                // An empty string means failure: any exception from register leaves it empty.
                String regId = "";
                GoogleCloudMessaging gcm =
                        GoogleCloudMessaging.getInstance(activity);
                try {
                    regId = gcm.register(senderId);
                } catch (Exception e) {
                    Logt.e(TAG, "[GCM] Fail to register" + e.getMessage());
                }
                return regId;
            }

            @Override
            protected void onPostExecute(String regId) {
                // The dialog is dismissed before the listener is told the result.
                progressDialog.dismiss();
                // A non-empty ID counts as success and is passed to the listener; otherwise
                // onRegisterError is called.
                if (!regId.isEmpty()) {
                    listener.onRegisterSuccess(regId);
                    Logt.d(TAG, "[GCM] Device registered, regID="
                                            + regId);
                } else {
                    listener.onRegisterError();
                }
            }

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before the background work; the dialog cannot be
                // cancelled, so it stays until onPostExecute dismisses it.
                progressDialog = new ProgressDialog(activity);
                progressDialog
                        .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog
                        .setMessage(activity
                                .getString(
                                R.string.com_evridor_notikit_wait_for_register));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

        }.execute(null, null, null);
    }
}
