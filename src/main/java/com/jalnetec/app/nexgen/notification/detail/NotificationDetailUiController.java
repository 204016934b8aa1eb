/*
 * Process-wide singleton that opens the notification detail screen and holds the card view that
 * the detail screen's listeners report to. loadPlace launches NotificationDetailActivity from the
 * main activity, with the message id as an extra. The activity then registers and unregisters
 * itself through the static setters. attachView must be called before the detail screen's
 * listeners run, since they use getListener without a null check.
 */
package com.jalnetec.app.nexgen.notification.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.placecard.PlaceCardController;
import com.jalnetec.app.nexgen.placecard.PlaceCardView;
import com.jalnetec.app.nexgen.devtools.Logger;

public class NotificationDetailUiController implements PlaceCardController {
    private static final String TAG = "NotificationDetailUIController";

    public static synchronized NotificationDetailUiController getInstance() {
        if (instance == null) {
            instance = new NotificationDetailUiController();
        }
        return instance;
    }

    private static NotificationDetailActivity activity;

    static synchronized void clearActivity(Context activity) {
        // Only the registered instance clears itself, so a late onDestroy of an old screen does
        // not erase a newer one.
        if (NotificationDetailUiController.activity != null && NotificationDetailUiController.activity == activity) {
            NotificationDetailUiController.activity = null;
        }
    }

    static synchronized void setActivity(NotificationDetailActivity activity) {
        NotificationDetailUiController.activity = activity;
    }

    private static NotificationDetailUiController instance;

    private PlaceCardView listener;

    @Override
    public void loadPlace(long messageId) {
        Activity activity = ActivityStack.getInstance().findMainActivity();
        Logger.log(TAG, "[showNotificationDetailScreen] - getMainActivity() is null : " + (activity == null));

        // With no main activity on the stack, the request is only logged and dropped.
        if (activity != null) {
            Context context = NexgenApplication.getInstance().getApplicationContext();
            Intent intent = new Intent(context, NotificationDetailActivity.class);
            intent.putExtra("extra_key_message_id", messageId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void attachView(PlaceCardView listener) {
        this.listener = listener;
    }

    PlaceCardView getListener() {
        return listener;
    }
}
