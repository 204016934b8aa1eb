package com.jalnetec.app.nexgen.widget;

import android.content.Context;

import com.jalnetec.app.nexgen.cards.ProgressMessage;
import com.jalnetec.app.nexgen.cards.ProgressPresenter;
import com.jalnetec.app.nexgen.cards.ProgressView;
import com.vznavigator.SCHI545.R;

/**
 * Shows the progress popups of the startup tasks and the main screen, and gives their messages.
 */
public class ConditionListener extends ProgressPresenter {
    final Context context;
    private PopupView popupView;

    public ConditionListener(Context context) {
        this.context = context;
    }

    @Override
    public ProgressView getProgressView() {
        if (popupView == null) {
            popupView = new PopupView(this, context);
        }
        return popupView;
    }

    @Override
    public CharSequence getMessage(ProgressMessage message) {
        switch (message) {
            case MESSAGE_AUTHENTICATING_YOUR_SUBSCRIPTION:
                return context.getString(R.string.IDS_AUTHENTICATING_YOUR_SUBSCRIPTION);
            case MESSAGE_CHECK_YOUR_ELIGIBILITY:
                return context.getString(R.string.IDS_CHECKING_YOUR_ELIGIBILITY);
            case MESSAGE_PROCESSING_REQUEST:
                return context.getString(R.string.IDS_PROCESSING_REQUEST);
            case MESSAGE_PROCESSING_REQUEST_AGAIN:
                return context.getString(R.string.IDS_PROCESSING_REQUEST_AGAIN);
            case MESSAGE_UPDATING_LOCATION:
                return context.getString(R.string.IDS_UPDATING_LOCATION);
            case MESSAGE_PLEASE_WAIT:
            default:
                return context.getString(R.string.IDS_PLEASE_WAITING);
        }
    }
}
