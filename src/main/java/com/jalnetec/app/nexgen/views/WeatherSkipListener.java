package com.jalnetec.app.nexgen.views;

import android.view.View;

/**
 * 
 * {@link android.view.View.OnClickListener} for the skip link for weather
 * marquee view.
 */
class WeatherSkipListener implements View.OnClickListener {
    final MarqueeAdapter adapter;

    WeatherSkipListener(MarqueeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Every skip link makes this same call, whichever page it sits on.
     */
    public void onClick(View view) {
        adapter.thumbView.notifySkip();
    }
}
