package analytics;

/** Maintains a fixed-size array of entries, with the following indices:
 * <ul><li>A 'putIndex' that determines where the next entry is placed within the array</li>
 * <li>A 'getIndex' that determines where the next entry will be retrieved from</li>
 * </ul>
 */

class RingBuffer {
    private RingEntry[] objectsInDb;
    private int putIndex;
    private int getIndex;
    final CircularBufferCache owner;

    private int count;

    /** Constructor.
     * @param n The number of objects to hold in the ring.
     */

    RingBuffer(CircularBufferCache owner, final int n) {
        this.owner = owner;
        objectsInDb = new RingEntry[n];
        putIndex = 0;
        getIndex = 0;
        count = 0;
    }

    /** Stores an entry at 'putIndex' and returns that index.
     * @param pos The position to store in the entry.
     * @param name The String key of the entry.
     */

    int insert(final int pos, final String name) {
        // Capacity is not checked here, so callers must test isFull() first. Otherwise count
        // exceeds the length and the oldest unread slot is overwritten.
        final int out = putIndex;
        // After the first lap, slots are reused in place. An entry returned earlier can have its
        // fields changed by a later insert.
        final RingEntry dbR = objectsInDb[putIndex];
        if (dbR == null) {
            final RingEntry r = new RingEntry(putIndex, pos, name);
            objectsInDb[putIndex] = r;
        } else {
            dbR.setIndex(putIndex);
            dbR.setPosition(pos);
            dbR.setText(name);
        }
        count++;
        putIndex++;
        // Wraps by modulo. With length 4, putIndex runs 0, 1, 2, 3, 0.
        putIndex %= objectsInDb.length;
        return out;
    }

    /** Retrieves the entry at the given index of the objectsInDb array.
     */
    BufferEntry getEntry(final int n) {
        return objectsInDb[n];
    }

    /** Resets the ring's get and put indices to the beginning of the objectsInDb array
     * and removes all entries.
     */

    void clear() {
        putIndex = 0;
        getIndex = 0;
        count = 0;
        // Slots are nulled, so the next inserts allocate fresh entries instead of recycling the
        // old ones.
        for (int i=0; i<objectsInDb.length; i++) {
            objectsInDb[i] = null;
        }
    }

    /** Returns true if the number of entries currently in the ring is equal
     * to the maximum allowable number.
     */

    boolean isFull() {
        return (count == objectsInDb.length);
    }

    boolean isEmpty() {
        return (count == 0);
    }

    int size() {
        return count;
    }

    /** Removes and returns the entry at 'getIndex'.
     */
    BufferEntry poll() {
        // Emptiness is not checked here, so callers must test isEmpty(). The slot itself is left
        // in place, so getEntry can still return it.
        final RingEntry out = objectsInDb[getIndex];
        count--;
        getIndex++;
        getIndex %= objectsInDb.length;
        return out;
    }

    /** Returns the entry at 'getIndex' without removing it.
     */
    BufferEntry peek() {
        return objectsInDb[getIndex];
    }
}
