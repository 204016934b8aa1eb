package analytics;

/**
 * A callback queued with the SDK runtime; the layer update action runs each queued one.
 */
public interface PendingCallback {
    public void invoke();
}
