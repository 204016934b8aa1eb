package analytics;

/**
 * The interface to record data request listener.
 * 
 */
public interface RecordListener extends Logger2{
    /**
     * The callback method called when multiple record items are retrieved.
     * 
     * @param recordItems
     *            All the record array.
     */
    void onRecordsReceived(AbstractLocalizedItem[] recordItems);

}
