package analytics;

/**
 * A listener to receive layer processing events.
 */
public interface LayerListener2 {
    /**
     * Notifies listeners that an item's layer has been invalidated.
     */
    public void onItemUpdated(NavigationSession session);


    /**
     * Notifies listeners that an update request has to be handled.
     */
    public void onRequest(LocationFix originFix);


    /**
     * Notifies listeners that an item has been added.
     */
    public void onItemAdded(NavigationSession orig);

    /**
     * Notifies listeners that an item has been added together with a fix.
     */
    public void onItemAddedWith(NavigationSession orig, LocationFix originFix);

    /* Notifies listeners that an item has been removed.
     */
    public void onItemRemoved(NavigationSession orig);

    /* Asks listeners whether an item is still valid.
     */
    public boolean isItemValid(NavigationSession orig);

    /* Notifies listeners that an error has occurred.
     */
    public void onError(int error);
}
