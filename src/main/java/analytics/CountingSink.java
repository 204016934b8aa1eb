package analytics;

/**
 * Writes the timestamp of each event and counts the events written.
 */
class CountingSink extends ByteStreamWriter {
    public long count;

    public void onEvent(KeyedVector event) {
        writeLong(event.timestamp);
        // Counted only after writeLong returns, so a failed write leaves count unchanged.
        count++;
    }
}
