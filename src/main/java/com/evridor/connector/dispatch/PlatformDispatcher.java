package com.evridor.connector.dispatch;

import java.util.Vector;

/**
 * The dispatcher of the Android platform: posted runnables run on the main loop. While suspended
 * they are held and run in order on resume; after end() they are dropped.
 */
public class PlatformDispatcher implements IDispatcher {

    private final Vector held = new Vector();
    private boolean running;
    private boolean suspended;
    private boolean ended;

    public synchronized void start() {
        running = true;
        ended = false;
    }

    public synchronized void end() {
        running = false;
        ended = true;
        held.removeAllElements();
    }

    /** Drops the runnables that are held and not yet run. */
    public synchronized void interrupt() {
        held.removeAllElements();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized boolean isSuspended() {
        return suspended;
    }

    public synchronized void putRunnableEvent(Runnable proxy) {
        if (ended) {
            return;
        }
        if (suspended) {
            held.addElement(proxy);
        } else {
            MainLoopPosting.getInstance().post(proxy);
        }
    }

    public synchronized void suspend() {
        suspended = true;
    }

    public synchronized void resume() {
        suspended = false;
        for (int i = 0; i < held.size(); i++) {
            MainLoopPosting.getInstance().post((Runnable) held.elementAt(i));
        }
        held.removeAllElements();
    }
}
