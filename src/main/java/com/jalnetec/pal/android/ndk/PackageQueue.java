/*
 * A first-in, first-out queue of byte arrays, with each call synchronized on the backing list;
 * takeMsgs removes and returns the oldest array, or null when the queue is empty.
 */
package com.jalnetec.pal.android.ndk;

import java.util.ArrayList;
import java.util.List;

public class PackageQueue {
    private List messages = new ArrayList();

    public boolean isEmpty() {
        synchronized(this.messages) {
            return this.messages == null ? true : this.messages.isEmpty();
        }
    }

    public void pushMsgs(byte[] msg) {
        synchronized(this.messages) {
            this.messages.add(msg);
        }
    }

    public byte[] takeMsgs() {
        synchronized(this.messages) {
            byte[] result = null;
            if (this.messages != null && this.messages.size() > 0) {
                int pos = 0;
                result = (byte[])this.messages.get(0);
                this.messages.remove(pos);
                return result;
            } else {
                return result;
            }
        }
    }
}
