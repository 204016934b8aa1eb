/*
 * Runs after the route description view is laid out. When the description wraps to two or more
 * lines, it sets the text again with a newline appended.
 */
package com.evridor.search.ui.widget.bubble;

import android.view.View;
import android.widget.TextView;

import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.RouteInfo;

class RouteDescRunnable implements Runnable {
    final BubbleView bubbleView;
    final TextView textView;
    final RouteInfo info;

    RouteDescRunnable(BubbleView bubbleView, TextView textView, RouteInfo info) {
        this.bubbleView = bubbleView;
        this.textView = textView;
        this.info = info;
    }

    @Override
    public void run() {
        // getLineCount() depends on layout, which is why this runs as a posted task and not
        // directly.
        if (textView.getLineCount() >= 2) {
            String routeDesc = info.getRouteDesc() + "\n";
            ViewUtils.setText(textView, routeDesc, View.GONE);
        }
    }
}
