/*
 * Keeps cache event listeners in a Vector of entries and broadcasts low-memory, clear-cache,
 * linger-timer and context events to them. Every method does nothing unless the host's
 * listenersEnabled flag is set. Removal writes null into a slot instead of shrinking the list, so
 * indexes stay stable during the loops. Every loop skips null slots, and register fills the first
 * null slot before appending.
 */
package analytics;

import android.content.Context;

import java.util.Vector;

class ListenerRegistry {

    void notifyLowMemory() {
        if (controller.listenersEnabled) {
            for (int i = 0; i < listeners.size(); i++) {
                ListenerEntry entry = (ListenerEntry) listeners.elementAt(i);
                if (entry != null) {
                    entry.listener.onLowMemory();
                }
            }

        }
    }

    void notifyContextDestroyed(Context context) {
        if (controller.listenersEnabled) {
            for (int i = 0; i < listeners.size(); i++) {
                ListenerEntry entry = (ListenerEntry) listeners.elementAt(i);
                // A null context matches every entry, so passing null notifies and removes all
                // listeners. Otherwise the entry's context must be the same object, compared with
                // ==.
                if (entry != null && (context == null || context == entry.context)) {
                    entry.listener.onContextDestroy();
                    listeners.setElementAt(null, i);
                }
            }

        }
    }

    void unregister(CacheEventListener listener) {
        if (controller.listenersEnabled) {
            for (int i = 0; i < listeners.size(); i++) {
                ListenerEntry entry = (ListenerEntry) listeners.elementAt(i);
                // Only the first slot holding this exact listener object is cleared; if the
                // listener was registered twice, the later entries stay.
                if (entry != null && entry.listener == listener) {
                    listeners.setElementAt(null, i);
                    return;
                }
            }

        }
    }

    void register(CacheEventListener listener, Context context) {
        if (controller.listenersEnabled) {
            ListenerEntry entry = new ListenerEntry(this, listener, context);
            boolean flag = false;
            // reuse the first free slot before growing the list
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.elementAt(i) != null) {
                    continue;
                }
                listeners.setElementAt(entry, i);
                flag = true;
                break;
            }

            // Reached with flag false only when no slot was null. For [A, null, B] the entry
            // already went to index 1; for [A, B] it is appended at index 2.
            if (!flag) {
                listeners.add(entry);
            }
        }
    }

    /**
     * true sends onStartLingerTimer to each listener and false sends onCancelLingerTimer.
     */
    void notifyLingerTimer(boolean flag) {
        if (controller.listenersEnabled) {
            for (int i = 0; i < listeners.size(); i++) {
                ListenerEntry entry = (ListenerEntry) listeners.elementAt(i);
                if (entry != null)
                    if (flag) {
                        entry.listener.onStartLingerTimer();
                    } else {
                        entry.listener.onCancelLingerTimer();
                    }
            }

        }
    }

    void notifyClearCache() {
        if (controller.listenersEnabled) {
            for (int i = 0; i < listeners.size(); i++) {
                ListenerEntry entry = (ListenerEntry) listeners.elementAt(i);
                if (entry != null) {
                    entry.listener.onClearCache();
                }
            }

        }
    }

    /**
     * Hands the new context to each listener that implements ContextAware, then drops that entry
     * if it was registered under this same context object. Other listeners are neither told nor
     * removed.
     */
    void removeContextListeners(Context context) {
        if (controller.listenersEnabled) {
            for (int i = 0; i < listeners.size(); i++) {
                ListenerEntry entry = (ListenerEntry) listeners.elementAt(i);
                if (entry != null && (entry.listener instanceof ContextAware)) {
                    ((ContextAware) entry.listener).setContext(context);
                    if (context == entry.context) {
                        listeners.setElementAt(null, i);
                    }
                }
            }

        }
    }

    final AndroidMapHost controller;
    private Vector listeners;

    ListenerRegistry(AndroidMapHost controller) {
        this.controller = controller;
        listeners = new Vector();
    }
}
