package com.evridor.notification.ui;

import com.evridor.notification.ui.model.Notification;

import java.util.ArrayList;

/**
 * The interface defining methods that could be called when synchronize
 * notifications from the LTK server.
 */
public interface SyncNotificationListener
{
    /**
     * The method being called if synchronize notification was successful.
     *
     * @param unSyncPlaceMessages a list of {@link Notification} object that
     *            contains place messages synchronized.
     * @param unSyncPromoMessages a list of {@link Notification} object that
     *            contains promotional messages synchronized.
     */
    void onSyncSuccess(ArrayList<Notification> unSyncPlaceMessages,
                       ArrayList<Notification> unSyncPromoMessages);

    /**
     * The method being called if synchronize notification was cancelled.
     */
    void onCancelled();

    /**
     * The method being called if an error was occurred when synchronize
     * notification from LTK server.
     */
    void onError();
}
