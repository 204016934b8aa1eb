package analytics;

import com.jalnetec.core.NBException;

import java.io.InputStream;

/**
 * Receives the data and the outcome of a download.
 */
public interface ResultCallback7 {

    /**
     * Used to determine the label to apply to the associated data
     * 
     * @param index request id
     * @param item item corresponding to the data
     * @return the label to use
     */
    String getLabel(int index, DataItemIdentifier item);

    /**
     * Called with a stream of arrived data.
     * 
     * @param item the item associated with this download
     * @param index The index of the streamed content
     * @param in The stream of data.
     * @return true if the callback has started processing the data
     */
    boolean onStream(int index, DataItemIdentifier item, InputStream in);

    /**
     * @param index Identifier for the data item
     * @param item the item associated with this download
     * @param complete whether or not the data is complete
     */
    void onComplete(int index, DataItemIdentifier item, boolean complete);

    /**
     * @param index Identifier for the data item
     * @param item the item associated with this download
     * @param error the exception details
     */
    public void onError(int index, DataItemIdentifier item, NBException error);
}
