/*
 * A first-in, first-out hand-off of HttpParameters from the thread calling HttpConnection.sent to
 * the network thread, with each operation synchronized on the backing list itself.
 */
package com.jalnetec.pal.android.ndk;

import java.util.ArrayList;
import java.util.List;

public class HttpPackageQueue {
    private List messages = new ArrayList();

    public boolean isEmpty() {
        synchronized(this.messages) {
            return this.messages == null ? true : this.messages.isEmpty();
        }
    }

    public void pushMsgs(HttpParameters data) {
        synchronized(this.messages) {
            this.messages.add(data);
        }
    }

    /**
     * Removes and returns the oldest request, or null when the queue is empty.
     */
    public HttpParameters takeMsgs() {
        synchronized(this.messages) {
            HttpParameters result = null;
            if (this.messages != null && this.messages.size() > 0) {
                int pos = 0;
                result = (HttpParameters)this.messages.get(0);
                this.messages.remove(pos);
                return result;
            } else {
                return result;
            }
        }
    }
}
