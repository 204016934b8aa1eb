/*
 * Base class for event sources that keep a list of SourceListener callbacks, each listener held
 * once by reference, and broadcast events to them. Subclasses supply the lifecycle and data
 * methods. The list is a growable array plus a count, and every change and broadcast is
 * synchronized on the instance.
 */
package analytics;

import java.io.ByteArrayOutputStream;

public abstract class ObservableSource {

    protected boolean destroyed;

    private SourceListener[] listeners;

    private int listenerCount;

    public ObservableSource() {
        listeners = new SourceListener[0];
    }

    /**
     * Callbacks run while this object's monitor is held, so a listener that blocks also stalls
     * adds, removes and other broadcasts.
     */
    protected synchronized void fireEvent(int eventCode, Object eventObject) {
        for (int i = 0; i < listenerCount; i++) {
            listeners[i].onSourceEvent(this, eventCode, eventObject);
        }
    }

    public abstract void onEvent(Object eventObject, int i);

    public synchronized void addListener(SourceListener listener) {
        // Duplicates are rejected by reference, so each listener is called once per event.
        for (int i = 0; i < listenerCount; i++) {
            if (listeners[i] == listener) {
                return;
            }
        }
        // Grows by four slots whenever the array is full: from 0 to 4, then 8, and so on.
        if (listenerCount == listeners.length) {
            SourceListener[] temp = new SourceListener[listenerCount + 4];
            System.arraycopy(listeners, 0, temp, 0, listeners.length);
            listeners = temp;
        }
        listeners[listenerCount] = listener;
        listenerCount++;
    }

    public abstract void setActive(boolean z);

    public abstract boolean isReady();

    public abstract boolean isSupported(int i);

    public abstract boolean writeTo(ByteArrayOutputStream byteArrayOutputStream);

    public abstract void start();

    public synchronized void removeListener(SourceListener listener) {
        for (int i = 0; i < listenerCount; i++) {
            if (listeners[i] == listener) {
                // Shifts the later entries down one slot to close the gap. For example, removing
                // index 1 of [a,b,c] gives [a,c,null].
                if (i < listenerCount - 1) {
                    System.arraycopy(listeners, i + 1, listeners, i, listenerCount - i - 1);
                }
                listeners[listenerCount - 1] = null;
                listenerCount--;
            }
        }
    }

    public abstract void stop();

    public abstract boolean isRunning();

    public synchronized void clearListeners() {
        listeners = null;
        listenerCount = 0;
        listeners = new SourceListener[0];
    }

    public void destroy() {
        destroyed = true;
    }
}
