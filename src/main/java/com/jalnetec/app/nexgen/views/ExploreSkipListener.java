/*
 * Click handler for the explore marquee page's skip link; it calls notifySkip on the adapter's
 * MainThumbView.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class ExploreSkipListener implements View.OnClickListener {
    final MarqueeAdapter adapter;

    ExploreSkipListener(MarqueeAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        adapter.thumbView.notifySkip();
    }
}
