/*
 * Click handler for the roadside marquee page's skip link; it calls notifySkip on the adapter's
 * MainThumbView.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class RoadsideSkipListener implements View.OnClickListener {
    final MarqueeAdapter adapter;

    RoadsideSkipListener(MarqueeAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        adapter.thumbView.notifySkip();
    }
}
