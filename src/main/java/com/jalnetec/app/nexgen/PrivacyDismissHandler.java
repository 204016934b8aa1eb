/*
 * Closes the privacy-policy screen: it reports PRIVACY_POLICY_DISMISS, clears the blue highlight
 * that LinkSpan put on the privacy link, removes the fragment and returns the activity to its
 * splash layout.
 */
package com.jalnetec.app.nexgen;

import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.dialogs.DialogPresenter;
import com.jalnetec.app.nexgen.privacy.PrivacyListener;
import com.vznavigator.SCHI545.R;

/**
 * Privacy policy dismiss handler.
 */
class PrivacyDismissHandler implements PrivacyListener {
    final StartupActivity activity;

    PrivacyDismissHandler(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        DialogPresenter.getInstance().getCallback().handleEvent(StartupEvent.PRIVACY_POLICY_DISMISS);

        // Relies on activity.secondLink, which LinkSpan sets for the "2" link, still being a span
        // of conditionSpannable.
        activity.conditionSpannable.setSpan(new BackgroundColorSpan(activity.getResources().getColor(R.color.white)),
            activity.conditionSpannable.getSpanStart(activity.secondLink),
            activity.conditionSpannable.getSpanEnd(activity.secondLink),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.getFragmentManager().beginTransaction().remove(activity.privacyFragment).commit();
        activity.privacyFragment = null;
        // Re-enabling splash before onOrientationChanged lets the layout be rebuilt for the
        // current orientation.
        activity.splashEnabled = true;
        activity.onOrientationChanged(activity.getResources().getConfiguration().orientation);
    }
}
