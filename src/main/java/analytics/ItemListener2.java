package analytics;

/**
 * The listener interface to get status items.
 * 
 */
public interface ItemListener2 extends Logger2
{
    /**
     * The callback method called when multiple status items are retrieved.
     * 
     * @param items
     *            The status item array.
     */
    void onItemsReceived(SyncStatusItem[] items);
}
