/*
 * A bounded first-in-first-out cache of position and text pairs. A RingBuffer keeps the entries in
 * insertion order, and a KeyIndex maps each text to the ring slot it was stored in, so lookup by
 * text needs no scan. put refuses new entries once the ring is full, so callers must poll the
 * oldest entry to make room; polling also removes that entry's text from the index.
 */
package analytics;

public class CircularBufferCache {
    RingBuffer ring;
    KeyIndex index;

    public CircularBufferCache(final int bufferSize) {
        ring = new RingBuffer(this, bufferSize);
        index = new KeyIndex();
    }

    public BufferEntry find(final String key) {
        BufferEntry out = null;
        final int i = index.get(key);
        if (i != -1) {
            final BufferEntry candit = ring.getEntry(i);
            // A later insert may have reused the indexed slot, so the stored text is compared
            // before the entry is returned.
            if (key.equals(candit.getText())) {
                out = candit;
            }
        }
        return out;
    }

    public boolean isFull() {
        return ring.isFull();
    }

    public boolean put(final int position, final String text ) {
        // When the ring is full, nothing changes and false is returned.
        if (!ring.isFull()) {
            final int index = ring.insert(position, text);
            this.index.put(text, index);
            return true;
        }
        return false;
    }

    public int size() {
        return ring.size();
    }

    public void clear() {
        ring.clear();
        index.clear();
    }

    public BufferEntry peek() {
        return (ring.isEmpty() ? null : ring.peek());
    }

    /**
     * Returns -1 when empty; otherwise returns the oldest entry's position.
     */
    public int poll() {
        int out = -1;
        if (!ring.isEmpty()) {
            final BufferEntry oldest = ring.poll();
            index.remove(oldest.getText());
            out = oldest.getPosition();
        }
        return out;
    }
}
