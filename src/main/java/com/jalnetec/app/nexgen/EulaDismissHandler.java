/*
 * Closes the EULA screen after acceptance: it reports EULA_DISMISS, clears the blue highlight that
 * LinkSpan put on the clicked link, removes the fragment and returns the activity to its splash
 * layout.
 */
package com.jalnetec.app.nexgen;

import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.dialogs.DialogPresenter;
import com.jalnetec.app.nexgen.eula.EulaListener;
import com.vznavigator.SCHI545.R;

class EulaDismissHandler implements EulaListener {
    final StartupActivity activity;

    EulaDismissHandler(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        DialogPresenter.getInstance().getCallback().handleEvent(StartupEvent.EULA_DISMISS);

        // Uses activity.firstLink, which LinkSpan.onClick sets, so that link must still be a span
        // of conditionSpannable.
        activity.conditionSpannable.setSpan(new BackgroundColorSpan(activity.getResources().getColor(R.color.white)),
            activity.conditionSpannable.getSpanStart(activity.firstLink),
            activity.conditionSpannable.getSpanEnd(activity.firstLink),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.getFragmentManager().beginTransaction().remove(activity.eulaFragment).commit();
        activity.eulaFragment = null;
        activity.splashEnabled = true;
        // Re-runs the layout for the current orientation now that splashEnabled is set again.
        activity.onOrientationChanged(activity.getResources().getConfiguration().orientation);
    }
}
