package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class ActivateAnimationEndListener extends AnimatorListenerAdapter {
    final ResultDetailWrapper wrapper;

    ActivateAnimationEndListener(ResultDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The controller is told before the views become visible; fadeHeader takes whatever
        // scheduleUpdate chose, VISIBLE or INVISIBLE.
        // a card that showCard2 put on the map (activate) tells where it ends, for its place below it
        MainActions.getInstance().getController().onDetailShown(wrapper.card,
                wrapper.card != null && wrapper.rerouting ? wrapper.detailFragment.getCardBottom() : 0);
        this.wrapper.slidingLayout.setVisibility(View.VISIBLE);
        this.wrapper.contentView.setVisibility(View.VISIBLE);
        this.wrapper.fadeHeader.setVisibility(this.wrapper.fadeVisibility);
    }
}
