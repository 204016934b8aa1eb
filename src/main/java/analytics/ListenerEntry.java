/*
 * Holds one registered listener with the context it was registered under, as one slot of the
 * owning registry.
 */
package analytics;

import android.content.Context;

class ListenerEntry {

    ListenerEntry(ListenerRegistry owner, CacheEventListener listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    final ListenerRegistry owner;
    CacheEventListener listener;
    Context context;
}
