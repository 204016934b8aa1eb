/*
 * Finishes the hide animation that deactivate starts. When the animation ends it hides the panel,
 * content and fade header and reports onDetailHidden, unless detailShown was set again in the
 * meantime. Start and end times are logged for performance measurement.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.devtools.Logger;

class DeactivateAnimationListener extends AnimatorListenerAdapter {
    final ResultDetailWrapper wrapper;

    DeactivateAnimationListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Skipped if activate ran during the animation, so a newer show is not undone.
        if (!this.wrapper.detailShown) {
            this.wrapper.slidingLayout.setVisibility(View.INVISIBLE);
            this.wrapper.contentView.setVisibility(View.INVISIBLE);
            this.wrapper.fadeHeader.setVisibility(View.INVISIBLE);
            MainActions.getInstance().getController().onDetailHidden();
        }
        // This runs even when the hide was superseded, so the popup is closed in both cases.
        this.wrapper.detailFragment.dismissPopup();
        Logger.debug("ResultDetailWrapper", "[Performance Test][APP][deactivate] onAnimationEnd: " + System.currentTimeMillis());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Timestamps are in wall-clock milliseconds, paired with the end log above.
        Logger.debug("ResultDetailWrapper", "[Performance Test][APP][deactivate] onAnimationStart: " + System.currentTimeMillis());
    }
}
