/*
 * Bundles an EventID, the object that raised it and its payload array; PresenterBase.sendEvent
 * builds one for each listener it notifies.
 */
package com.evridor.navigation.widget.presenters;

public class PresenterEvent {

    private Object[] data;
    private EventID eventID;
    private Object source;

    public PresenterEvent(final EventID eventID, final Object source, final Object[] data) {
        this.eventID = eventID;
        this.source = source;
        this.data = data;
    }

    public Object[] getData() {
        return data;
    }

    public EventID getEventID() {
        return eventID;
    }

    public Object getSource() {
        return source;
    }
}
