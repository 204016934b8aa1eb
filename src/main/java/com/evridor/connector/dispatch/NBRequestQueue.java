package com.evridor.connector.dispatch;

public class NBRequestQueue extends EventQueue {

    /**
     * Last event stored by enqueue; a following progress event is compared against its progress.
     */
    NBRequestEvent pendingRequest;

    public NBRequestQueue(int maxSize) {
        super(maxSize);
    }

    public Event dequeue() {
        // After a complete event is taken out, forget it, so a later progress value equal to its
        // progress is not dropped.
        if (pendingRequest != null && pendingRequest.eventSubType == NBRequestEvent.NB_RE_COMPLETE) {
            pendingRequest = null;
        }
        return (NBRequestEvent) super.dequeue();
    }

    public boolean enqueue(Event event) {
        NBRequestEvent newEvent = pendingRequest;
        boolean isPushed;

        // skip a progress event that repeats the last queued progress value
        if (((NBRequestEvent) event).eventSubType == NBRequestEvent.NB_RE_PROGRESS
                && newEvent != null && newEvent.progress == ((NBRequestEvent) event).progress) {
            isPushed = false;
        } else {
            pendingRequest = (((NBRequestEvent) event).cloneOnEnqueue) ? (NBRequestEvent) ((NBRequestEvent) event)
                    .clone() : (NBRequestEvent) event;
            isPushed = super.enqueue(pendingRequest);
        }

        return isPushed;
    }

    /**
     * remove request by listener
     */
    public void remove(IAppRequestListener listener) {
        // Every queued event for the listener is removed; n is the index of the last one removed, -1 if none was found.
        int n = -1;
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (((NBRequestEvent)this.queue.elementAt(i)).listener == listener) {
                n = i;
                queue.removeElementAt(n);
            }
        }
    }
}
