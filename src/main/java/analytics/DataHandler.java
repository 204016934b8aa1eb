package analytics;

import com.jalnetec.core.NBRequestListener;
import com.jalnetec.core.NBRequest;

/**
 * Defines result listener for catching result event.
 * 
 */
public interface DataHandler extends NBRequestListener {
	/**
	 * This method will be called when result data is ready.
	 * 
	 * @param metaData
	 *            the result data.
	 * @param request
	 *            the request associated with the result.
	 */
	public void onData(AnalyticsData metaData, NBRequest request);
}
