/*
 * Stand-in for the Facebook SDK's Session. Sign-in is not rebuilt here: no one is signed in, so
 * every attempt to open a session ends in CLOSED_LOGIN_FAILED and the callback is told so.
 */
package com.facebook;

import android.app.Activity;
import android.app.Fragment;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        StatusCallback callback;

        public OpenRequest(Fragment fragment) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    private static Session activeSession;

    private SessionState state = SessionState.CREATED;

    public static Session getActiveSession() {
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, Fragment fragment, boolean allowLoginUI,
            StatusCallback callback) {
        activeSession = new Session();
        activeSession.open(callback);
        return activeSession;
    }

    public void openForRead(OpenRequest request) {
        open(request.callback);
    }

    private void open(StatusCallback callback) {
        state = SessionState.CLOSED_LOGIN_FAILED;
        if (callback != null) {
            callback.call(this, state, new FacebookException("not signed in"));
        }
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }
}
