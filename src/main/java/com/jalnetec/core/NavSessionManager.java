package com.jalnetec.core;

import analytics.ScheduledTask;
import analytics.SdkRuntime;

import java.util.Vector;

/**
 * The session context that every request runs in. It holds the session callbacks (identity,
 * start/finish and error events of the connection), the state listeners, the request timeout and
 * request work queued on the SDK's request thread; it stays valid until {@link #destroy()}.
 */
public class NavSessionManager extends wqumyihhna {

    /** Default request timeout in milliseconds. */
    public static final long DEFAULT_TIMEOUT = 30000L;

    private final Vector callbacks = new Vector();
    private final Vector listeners = new Vector();
    private volatile boolean valid = true;
    private long timeout = DEFAULT_TIMEOUT;

    public boolean isValid() {
        return valid;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void addCallback(RequestCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.addElement(callback);
        }
    }

    /** Same as {@link #addCallback(RequestCallback)}. */
    public void registerCallback(RequestCallback callback) {
        addCallback(callback);
    }

    public void removeCallback(RequestCallback callback) {
        callbacks.removeElement(callback);
    }

    /** Returns a snapshot of the registered session callbacks. */
    public RequestCallback[] getCallbacks() {
        synchronized (callbacks) {
            RequestCallback[] result = new RequestCallback[callbacks.size()];
            callbacks.copyInto(result);
            return result;
        }
    }

    /** Passes an error to every session callback. */
    public void notifyErrorCallbacks(Throwable error) {
        RequestCallback[] list = getCallbacks();
        for (int i = 0; i < list.length; i++) {
            list[i].onError(error);
        }
    }

    public void addListener(StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeListener(StateListener listener) {
        listeners.removeElement(listener);
    }

    /** Tells every state listener that the state changed from oldState. */
    public void notifyStateChanged(short oldState) {
        Object[] list;
        synchronized (listeners) {
            list = listeners.toArray();
        }
        for (int i = 0; i < list.length; i++) {
            ((StateListener) list[i]).onStateChanged(oldState);
        }
    }

    /**
     * Queues a task on the SDK's request thread, which also delivers the requests' replies: tasks
     * run in order, and one queued while a reply is handled runs after that reply.
     */
    public void runInBackground(final Runnable task) {
        if (task == null || !valid) {
            return;
        }
        SdkRuntime.post(new ScheduledTask() {
            public void execute() {
                if (!valid) {
                    return;
                }
                try {
                    task.run();
                } catch (RuntimeException e) {
                    notifyErrorCallbacks(e);
                }
            }
        });
    }

    /** Ends the session: drops queued work and listeners; isValid() is false afterwards. */
    public void destroy() {
        valid = false;
        callbacks.removeAllElements();
        listeners.removeAllElements();
    }
}
