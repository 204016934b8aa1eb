package com.jalnetec.core;

/**
 * The navigation session part of a session context: the id of the current navigation session
 * (set when a session starts, from the start time in seconds) and whether the context is usable.
 */
public abstract class wqumyihhna {

    private volatile long sessionId;

    /** Returns the id of the current navigation session, 0 before one starts. */
    public long kd() {
        return sessionId;
    }

    /** Sets the id of the current navigation session. */
    public void h(long sessionId) {
        this.sessionId = sessionId;
    }

    public abstract boolean isValid();
}
