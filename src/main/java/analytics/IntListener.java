package analytics;

/**
 * Receives the errors, status changes and fixes of a location provider.
 */
public interface IntListener {
    public void onError(int error);

    public void onLocation(SegmentStats fix);

    public void onStatus(int status);
}
