package analytics;

/**
 * Listener that is notified of an event.
 */
public interface Listener
{
    /**
     * Notification that an event has occurred.
     */
    public void onEvent(ItemList state);
}
