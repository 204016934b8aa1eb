package com.jalnetec.core;

import java.util.Vector;

/**
 * The session context that every request runs in. It holds the session callbacks (identity,
 * start/finish and error events of the connection), the state listeners, the request timeout and a
 * background worker for request work; it stays valid until {@link #destroy()}.
 */
public class NavSessionManager extends wqumyihhna {

    /** Default request timeout in milliseconds. */
    public static final long DEFAULT_TIMEOUT = 30000L;

    private final Vector callbacks = new Vector();
    private final Vector listeners = new Vector();
    private final Vector backgroundTasks = new Vector();
    private volatile boolean valid = true;
    private long timeout = DEFAULT_TIMEOUT;
    private Thread worker;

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

    /** Queues a task for the session's background worker, which runs tasks in order. */
    public void runInBackground(Runnable task) {
        if (task == null || !valid) {
            return;
        }
        synchronized (backgroundTasks) {
            backgroundTasks.addElement(task);
            backgroundTasks.notifyAll();
            if (worker == null) {
                worker = new ExceptionReportingThread("Session Worker") {
                    public void run() {
                        runTasks();
                    }
                };
                worker.setDaemon(true);
                worker.start();
            }
        }
    }

    private void runTasks() {
        while (true) {
            Runnable task;
            synchronized (backgroundTasks) {
                while (valid && backgroundTasks.isEmpty()) {
                    try {
                        backgroundTasks.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!valid) {
                    return;
                }
                task = (Runnable) backgroundTasks.elementAt(0);
                backgroundTasks.removeElementAt(0);
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                notifyErrorCallbacks(e);
            }
        }
    }

    /** Ends the session: drops queued work and listeners; isValid() is false afterwards. */
    public void destroy() {
        valid = false;
        synchronized (backgroundTasks) {
            backgroundTasks.removeAllElements();
            backgroundTasks.notifyAll();
            worker = null;
        }
        callbacks.removeAllElements();
        listeners.removeAllElements();
    }
}
