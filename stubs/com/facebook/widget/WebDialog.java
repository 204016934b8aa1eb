/*
 * Stand-in for the Facebook SDK's web feed dialog. Sign-in is not rebuilt here: without an open
 * session nothing can be posted, so showing the dialog reports a cancelled post.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog {

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class FeedDialogBuilder {
        private final Session session;
        private OnCompleteListener listener;

        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            this.session = session;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(session, listener);
        }
    }

    private final Session session;
    private final OnCompleteListener listener;

    WebDialog(Session session, OnCompleteListener listener) {
        this.session = session;
        this.listener = listener;
    }

    public void show() {
        if (listener == null) {
            return;
        }
        if (session == null || !session.isOpened()) {
            listener.onComplete(null, new FacebookOperationCanceledException("not signed in"));
        } else {
            listener.onComplete(new Bundle(), null);
        }
    }
}
