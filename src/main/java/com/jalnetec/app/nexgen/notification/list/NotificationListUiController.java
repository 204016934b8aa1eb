/*
 * Process-wide singleton that opens the notification list screen and holds the list view that item
 * clicks report to. refresh does not reload data; it starts NotificationListActivity from the main
 * activity. That activity then registers and unregisters itself through the static setters.
 * attachView must run before any item is tapped, as ListItemClickListener calls getListener
 * without a null check.
 */
package com.jalnetec.app.nexgen.notification.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.placelist.PlaceListController;
import com.jalnetec.app.nexgen.placelist.PlaceListView;
import com.jalnetec.app.nexgen.devtools.Logger;

public class NotificationListUiController implements PlaceListController {
    private static final String TAG = "NotificationListUIController";

    public static synchronized NotificationListUiController getInstance() {
        if (instance == null) {
            instance = new NotificationListUiController();
        }
        return instance;
    }

    private static NotificationListActivity activity;

    static synchronized void clearActivity(Context activity) {
        // Clears only when the same instance asks, so an old screen's onDestroy cannot drop a
        // newer screen.
        if (NotificationListUiController.activity != null && NotificationListUiController.activity == activity) {
            NotificationListUiController.activity = null;
        }
    }

    static synchronized void setActivity(NotificationListActivity activity) {
        NotificationListUiController.activity = activity;
    }

    private static NotificationListUiController instance;

    private PlaceListView listener;

    @Override
    public void attachView(PlaceListView listener) {
        this.listener = listener;
    }

    PlaceListView getListener() {
        return listener;
    }

    @Override
    public void refresh() {
        Activity activity = ActivityStack.getInstance().findMainActivity();
        Logger.log(TAG, "[showNotificationListScreen] - getMainActivity() is null : " + (activity == null));

        // If no main activity is found, the call is only logged.
        if (activity != null) {
            Context context = NexgenApplication.getInstance().getApplicationContext();
            activity.startActivity(new Intent(context, NotificationListActivity.class));
        }
    }
}
