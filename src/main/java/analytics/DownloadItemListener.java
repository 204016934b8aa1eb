package analytics;

import com.jalnetec.core.NBException;

import java.io.InputStream;

/**
 * Listener interface for applications to plug in behavior for 
 * item downloads. 
 * 
 */
public interface DownloadItemListener{

	/**
	 * Build a download URL string for the item.
	 *
	 * @param item the DataChunk detailing the item to download.
	 *
	 * @return the URL string.
	 */
	String onBuildDownloadItemUrl( DataChunk item );
	/**
	 * Callback to specify how result from an item download should be handled.
	 *
	 * @param downloadType the download type.
	 * @param item the DataChunk detailing the item to download.
	 * @param data the data associated with the download item.
	 *
	 * @return <code>true</code> if the method handled the response; <code>false</code> otherwise.
	 */
    boolean onDownloadItemStreamAvailable( int downloadType, DataChunk item, InputStream data );

	/**
	 * Callback to indicate an download item was downloaded successfully.
	 *
	 * @param item the DataChunk detailing the item to download.
	 * @param size the size of the data associated with the download item.
	 */
	void onDownloadItemProcessed( int downloadType, DataChunk item, int size );

	/**
	 * Callback to indicate an error was encountered downloading an item.
	 *
	 * @param item the DataChunk detailing the item to download.
	 * @param ex the NBException that was thrown as a result of an error.
	 */
	void onDownloadItemError( int downloadType, DataChunk item, NBException ex );
	
}
