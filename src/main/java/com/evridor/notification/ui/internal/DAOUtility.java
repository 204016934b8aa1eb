/*
 * Reads, deletes and updates notification rows through the content resolver at the URI given by
 * DBContract.getContentURI, turning rows into NotificationListItem objects for a list or a
 * Notification object for a detail view. A row with a non-null syncItemId is treated as a place
 * message whose location, categories and phone are stored as blobs and decoded with PlaceUtility;
 * any other row is read as a promotional message. The only shared state is the log tag, and
 * asyncDelete simply runs delete on an AsyncTask background thread.
 */
package com.evridor.notification.ui.internal;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.evridor.common.data.Place;
import com.evridor.notification.ui.model.DBContract;
import com.evridor.notification.ui.model.Notification;
import com.evridor.notification.ui.model.NotificationListItem;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A utility class which wraps some SQL CRUD operations in addition to common
 * content provider's operations and offers those as one interface for use.
 *
 */
public class DAOUtility {
    /**
     * Log tag used when decoding a place message's blobs fails in mapToBean.
     */
    private static final String TAG = DAOUtility.class.getSimpleName();

    /**
     * Returns at once and gives no completion callback; the item travels as the task parameter and
     * is read back from params[0] on the background thread.
     */
    public static void asyncDelete(final Context context, final NotificationListItem item) {
        new AsyncTask<NotificationListItem, Void, Void>() {

            @Override
            protected Void doInBackground(NotificationListItem... params) {
                NotificationListItem item = params[0];
                delete(context, item);
                return null;
            }
        }.execute(item);
    }

    /**
     * Delete the certain notification object.
     *
     * @param context the application context.
     * @param item the notification object being deleted.
     */
    public static void delete(Context context, NotificationListItem item) {
        Uri notificationContentUri = DBContract.getContentURI(context);
        // Matches on the messageId column, with the item's ID turned into a string by
        // concatenation, so every row with that messageId is removed.
        context.getContentResolver().delete(notificationContentUri,
                "messageId=?",
                new String[] { item.getId() + "" });
    }

    /**
     * Retrieve the data to populate list which contains brief information of
     * notification objects.
     *
     * @return an array list of {@link NotificationListItem}.
     */
    public static ArrayList<NotificationListItem> loadListItem(Context context) {
        Uri notificationContentUri = DBContract.getContentURI(context);
        // Only the columns the list needs; the location blob is read only when neither a server
        // title nor a place name is present.
        String[] projection = new String[] {
                "messageId",
                "serverMessageTitle",
                "message",
                "placeName",
                "location",
                "isUnRead",
                "syncItemId"
            };
            // Newest-ID-first order: messageId values are sorted descending, so the list order
            // follows the IDs and not sentTime.
            Cursor cursor =
                context.getContentResolver().query(notificationContentUri, projection, null, null,
                        "messageId DESC");
            ArrayList<NotificationListItem> list = new ArrayList<NotificationListItem>();
            while (cursor.moveToNext()) {
                // The list item is keyed by messageId, the same value that delete later uses in
                // its selection.
                NotificationListItem item =
                        new NotificationListItem(cursor.getLong(cursor
                                .getColumnIndex("messageId")));

                String title =
                    cursor.getString(cursor.getColumnIndex("serverMessageTitle"));
                String message =
                    cursor.getString(cursor.getColumnIndex("message"));
                String syncItemId = cursor.getString(cursor.getColumnIndex("syncItemId"));

                // Title fallback chain: serverMessageTitle, then placeName, then the address
                // decoded from the location blob; for example a null server title and an empty
                // place name lead to the address lookup.
                if (title == null || title.isEmpty()) {
                    title = cursor.getString(cursor.getColumnIndex("placeName"));
                }

                if (title == null || title.isEmpty()) {
                    DataInputStream dataInput =
                        new DataInputStream(
                                new ByteArrayInputStream(
                                    cursor.getBlob(cursor.getColumnIndex("location"))));
                    try {
                        // The location is parsed into two address lines; the first is used if it
                        // is non-empty, otherwise the second, even if that one is empty or null.
                        String[] addresses =
                            PlaceUtility.parseAddressFromLocationWithTwoLines(
                                    PlaceUtility.readLocation(dataInput));
                        if (!TextUtils.isEmpty(addresses[0])) {
                            title = addresses[0];
                        } else {
                            title = addresses[1];
                        }
                    } catch (IOException e) {
                        // A decoding failure is only printed, so the title stays null or empty and
                        // is then set to an empty string below.
                        e.printStackTrace();
                    }

                    // After this check the title is never null, which lets setTitle receive a
                    // plain string in every case.
                    if (title == null) {
                        title = "";
                    }
                }

                // Uses empty string instead of null.
                // If syncItem is not available, we don't show anything.
                if (TextUtils.isEmpty(syncItemId)) {
                    // A row without a syncItemId always shows a blank message, whatever its
                    // message column holds.
                    message = "";
                } else if (message == null || message.isEmpty()) {
                    // Uses empty string instead of null.
                    message = "";
                }
                item.setTitle(title);
                item.setMessage(message);
                // The stored flag is an integer; only 1 counts as unread, any other value as read.
                item.setUnRead(cursor.getInt(cursor.getColumnIndex("isUnRead")) == 1);
                // The raw syncItemId is stored and may still be null or empty.
                item.setSyncItemId(cursor.getString(cursor.getColumnIndex("syncItemId")));

                list.add(item);
            }
            // Closed only after every row has been copied, since the items hold plain values
            // rather than cursor references.
            cursor.close();

        return list;
    }

    /**
     * Retrieved data from database then transfer to a {@link Notification}
     * object. The notification object could be a place message or a promotional.
     * In case of a place message, the message content and the {@link Place}
     * which message is associated with will be reconstructed. Otherwise,
     * promotion's ID, title, message's content and expiration date will be
     * reconstructed.
     *
     * @return a {@link Notification} object containing data retrieved.
     */
    public static Notification mapToBean(Context context, long messageId) {
        Uri notificationContentUri = DBContract.getContentURI(context);

            // A null projection fetches every column, because the place and promotional branches
            // read different sets of them.
            Cursor cursor =
                context.getContentResolver().query(notificationContentUri,
                        null, "messageId=?",
                        new String[] { String.valueOf(messageId) }, null);
            Notification notification = null;

            // If no row matches, the method returns null; if several match, only the first is
            // used.
            if (cursor.moveToFirst()) {
                notification = new Notification(messageId);
                String syncItemId = cursor.getString(cursor.getColumnIndex("syncItemId"));
                // A plain null check, so a row whose syncItemId is an empty string still takes the
                // place-message branch.
                if (syncItemId != null) {

                    // place message
                    Place place = new Place();

                    String placeMessage =
                        cursor.getString(cursor.getColumnIndex("message"));
                    String phoneNum =
                        cursor.getString(cursor.getColumnIndex("sendPhoneNum"));
                    String recipient =
                        cursor.getString(cursor.getColumnIndex("recipient"));

                    // The three blobs are decoded in order: location, categories, then phone; an
                    // IOException in any of them aborts the whole mapping.
                    try {
                        place.setLocation(PlaceUtility
                                .readLocation(new DataInputStream(
                                        new ByteArrayInputStream(
                                                cursor.getBlob(
                                                        cursor.getColumnIndex("location"))))));

                            PlaceUtility.readCategories(
                                    new DataInputStream(new ByteArrayInputStream(cursor.getBlob(cursor
                                            .getColumnIndex("categories")))),
                                    place);

                            PlaceUtility.readPhoneNumber(
                                    new DataInputStream(new ByteArrayInputStream(cursor.getBlob(cursor
                                            .getColumnIndex("phone")))),
                                    place);
                    } catch (IOException e) {
                        Log.e(TAG, "mapToBean()", e);
                        cursor.close();
                        // Returning null here looks the same to the caller as a missing row.
                        return null;
                    }
                    // The place name is read as plain text after the blobs succeed.
                    place.setName(
                            cursor.getString(
                                    cursor.getColumnIndex("placeName")));

                    notification.setSenderNumber(phoneNum);
                    notification.setRecipient(recipient);
                    notification.setPlace(place);
                    notification.setPlaceMessage(placeMessage);
                    // Banner and sync-item IDs are copied only for place messages.
                    notification
                            .setBannerId(
                                    cursor.getString(cursor.getColumnIndex("bannerId")));

                    notification
                            .setSyncItemId(
                                    cursor.getString(cursor.getColumnIndex("syncItemId")));
                } else {
                    // promo message
                    notification
                            .setServerMessageId(
                                    cursor.getString(
                                            cursor.getColumnIndex(
                                                    "serverMessageId")));

                    // Promotional rows use serverMessageTitle as their title, the same column the
                    // list view prefers for its title.
                    notification
                        .setTitle(
                                cursor.getString(
                                        cursor.getColumnIndex(
                                                "serverMessageTitle")));

                    // Expiration and activation are read as longs; a SQL NULL in either column is
                    // read as 0.
                    notification
                            .setExpiration(
                                    cursor.getLong(cursor.getColumnIndex("expiration")));

                    notification
                            .setActivation(
                                    cursor.getLong(cursor.getColumnIndex("activation")));

                    // The promotional text comes from the same message column that the place
                    // branch stores as placeMessage.
                    notification
                        .setServerMessage(
                                cursor.getString(cursor.getColumnIndex("message")));
                }

                // Sent time and the unread flag are set for both kinds of message; only 1 counts
                // as unread.
                notification
                        .setSentTime(
                                cursor.getLong(cursor.getColumnIndex("sentTime")));

                notification
                    .setUnRead(
                            cursor.getInt(cursor.getColumnIndex("isUnRead")) == 1);
            }

            cursor.close();

        return notification;
    }

    public static void markAsRead(Context context, long id) {
        // Targets the single-item URI made by appending the ID to the content URI, with no
        // selection, so the provider resolves which row is updated.
        Uri uri = ContentUris.withAppendedId(DBContract.getContentURI(context), id);
        ContentValues values = new ContentValues();
        values.put("isUnRead", 0);
            context.getContentResolver().update(uri, values, null, null);
    }
}
