package com.evridor.notification.ui;

import android.app.Activity;
import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.notification.ui.internal.DAOUtility;
import com.evridor.notification.ui.internal.NotificationPreferenceEngine;
import com.evridor.notification.ui.internal.NotificationSyncHandler;
import com.evridor.notification.ui.model.Notification;

/**
 * This class is the management entry class of the LTK Notification.
 */
public class NotificationController
{
    /**
     * Enumerate of type of message. This enumerate indicates if the youngest
     * un-synced notification is:
     * <li>A place message;
     * <li>A promotional message;
     * <li>A combination of place messages and promotional messages.
     */
    public static enum MessageType {
        /**
         * The message type is Multiple Messages (place messages and/or
         * promotional messages).
         */
        TYPE_MULTIPLE_MESSAGE,
        /**
         * The message type is Single Place Message.
         */
        TYPE_SINGLE_PLACE_MESSAGE,
        /**
         * The message type is Single Promotional Message.
         */
        TYPE_SINGLE_PROMO_MESSAGE;
    }

    /**
     * Get details of the notification with specific message ID.
     *
     * @param context the application context.
     * @param messageId the ID of a Notification.
     * @return the Notification object if the message ID exists, null if the
     *         message ID does not exist.
     */
    public static Notification getNotification(Context context, long messageId)
    {
        // Returns null both when no row has this messageId and when the place data stored for the
        // row cannot be read back.
        return DAOUtility.mapToBean(context, messageId);
    }

    /**
     * Obtains the type of the youngest un-synced notification.
     * 
     * @param context the application context
     * @return One of the enumerate values of {@link MessageType}
     */
    public static MessageType getUnSyncMessageType(Context context)
    {
        // The engine keeps the un-synced counters, which grow as push messages are recorded.
        NotificationPreferenceEngine preferenceEngine = NotificationPreferenceEngine.getInstance(context);
        MessageType type = null;

        // The place check runs before the promo check. Only a total of exactly one, of a matching
        // kind, yields a single type. Every other case, including a count of zero, falls through
        // to TYPE_MULTIPLE_MESSAGE.
        if (preferenceEngine.getUnSyncMessageCount() == 1
            && preferenceEngine.getUnSyncPlaceMessageCount() == 1)
        {
            // If there is only one place message which has not be viewed yet.
            type = MessageType.TYPE_SINGLE_PLACE_MESSAGE;
        } else if (preferenceEngine.getUnSyncMessageCount() == 1
            && preferenceEngine.getUnSyncPromoMessageCount() == 1)
        {
            // If there is only one promo message which has not be viewed yet.
            type = MessageType.TYPE_SINGLE_PROMO_MESSAGE;
        } else
        {
            // Combination of the place messages and/or promo messages.
            type = MessageType.TYPE_MULTIPLE_MESSAGE;
        }

        return type;
    }

    /**
     * Sync notifications from LTK server. The un-synced notifications will be
     * pulled out from server.
     *
     * @param context Android Context.
     * @param activity The activity instance.
     * @param listener Notifications sync listener.
     */
    public static void syncNotificationFromServer(LTKContext context, Activity activity,
                                                  SyncNotificationListener listener)
    {
        // Each call builds its own handler. Success, cancellation and errors all reach the caller
        // through the listener.
        NotificationSyncHandler syncHandler =
            new NotificationSyncHandler(context, activity, listener);
        syncHandler.syncMessage();
    }
}
