package com.evridor.connector.dispatch;

import java.util.Vector;

/**
 * A PIM (contacts) change event: the full PIM entry list and the new and modified entries, and
 * whether the entries carry hashes. The event type is PIM_EVENT.
 */
public class PimEvent extends Event {

    boolean hasher;
    Vector pimEvents;
    Vector newPimEvents;
    Vector modifiedPimEvents;

    public PimEvent(boolean hasher, Vector pimEvents, Vector newPimEvents,
            Vector modifiedPimEvents) {
        super(PIM_EVENT);
        this.hasher = hasher;
        this.pimEvents = pimEvents;
        this.newPimEvents = newPimEvents;
        this.modifiedPimEvents = modifiedPimEvents;
    }
}
