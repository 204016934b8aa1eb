/*
 * Wraps a Runnable as a type 5 event, which the worker's run() executes inline.
 */
package com.evridor.connector.dispatch;

/**
 * RunEvent
 * 
 */
public class RunEvent extends Event {

    Runnable runnable;

    public RunEvent(Runnable runnable) {
        super(5);

        this.runnable = runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
