package analytics;

/**
 * Receives int values, indexes and segment statistics.
 */
public interface IntListener {
    public void onValue(int pos);

    public void onSegment(SegmentStats segment);

    public void onIndex(int iterateAll);
}
