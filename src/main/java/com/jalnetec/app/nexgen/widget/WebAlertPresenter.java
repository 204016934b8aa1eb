/*
 * Shows one web page alert at a time in a dialog over the top activity, and keeps a callback that
 * the dismiss listener runs when the dialog closes.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.Context;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.cards.NotificationPresenter;
import com.jalnetec.app.nexgen.cards.VoidCallback;
import com.jalnetec.app.nexgen.views.WebViewDialog;

public class WebAlertPresenter extends NotificationPresenter {
    private Context context;
    private static final String TAG = "WebViewWrapper";
	VoidCallback callback;
	boolean alertShowing;
    public WebAlertPresenter(Context container) {
        this.context = container;
    }

    @Override
    public void runWithCallback(VoidCallback c) {
        // The callback is replaced, not queued, so only the latest one runs on dismiss.
        this.callback = c;

    }

	@Override
	public void showNotification(String url, String title, int buttonText) {
		// A second call while an alert is open is ignored until AlertDismissListener clears the
		// flag.
		if (alertShowing) {
			return;
		}
		alertShowing = true;
		WebViewDialog dialog = new WebViewDialog(ActivityStack.getInstance()
				.peekTop(), url);
		dialog.setOnDismissListener(new AlertDismissListener(this));
		dialog.show();
        dialog.setTitle(title, buttonText);
        
    }
}
