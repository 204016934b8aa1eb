package analytics;

import com.jalnetec.core.BaseListener;

/**
 * Listener that receives the geocode request result through onResult.
 */
public interface StatusListener extends BaseListener  {
	/**
	 * Notifies of a result.
	 * 
	 * @param result the result
	 */
	void onResult(GeocodeRequest2 result);
}
