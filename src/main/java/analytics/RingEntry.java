package analytics;

/** A single entry of a RingBuffer, holding its slot index, a position
 * and the text used as its key.
 */

class RingEntry implements BufferEntry {
    private int index;
    private String text;
    private int position;

    /** Constructor.
     */

    RingEntry(final int ind, final int pos, final String label) {
        // index is the entry's slot in the ring. position is the caller's value stored alongside
        // the text.
        this.index = ind;
        this.position = pos;
        this.text = label;
    }

    /** Retrieves the entry's slot index within the ring.
     */
    @Override
    public int getIndex() {
        return index;
    }

    /**
     * The setters are package-private. RingBuffer uses them to recycle an entry in place when its
     * slot is reused.
     */
    void setIndex(int n) {
        index = n;
    }

    void setText(String n) {
        text = n;
    }

    /** Retrieves the position stored with this entry.
     */
    @Override
    public int getPosition() {
        return position;
    }

    void setPosition(int n) {
        position = n;
    }

    /** Retrieves the text that is used as the key of this entry.
     */
    @Override
    public String getText() {
        return text;
    }
}
