/*
 * Runs the retry popup's countdown: each delayed message lowers the widget's counter, redraws the
 * text and posts itself again one second later, until the counter reaches zero and the retry
 * fires.
 */
package com.evridor.navigation.widget.view.navretry;

import android.os.Handler;
import android.os.Message;

class DialogRefreshHandler extends Handler {

    final NavRetryWidget widget;

    DialogRefreshHandler(NavRetryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives after the popup has closed is dropped, which ends the chain.
        if (widget.isShowing()) {
            widget.counter--;
            if (widget.counter == 0) {
                widget.notifyRetry();
            } else {
                widget.textView.setText(widget.counterDownStr());
                this.sleep(1000L);
            }
        }
    }

    public void sleep(long delayMillis) {
        this.sendMessageDelayed(this.obtainMessage(0), delayMillis);
    }
}
