package com.jalnetec.app.nexgen.views;

import android.view.View;

/**
 * {@link android.view.View.OnClickListener} for the skip link for gas
 * marquee view.
 * 
 */
class GasSkipListener implements View.OnClickListener {
    final MarqueeAdapter adapter;

    GasSkipListener(MarqueeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Every skip link makes this same call, whichever page it sits on.
     */
    public void onClick(View view) {
        adapter.thumbView.notifySkip();
    }
}
