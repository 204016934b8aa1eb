package analytics;

import com.jalnetec.core.NBRequest;

/**
 * The status request: the geocode request result goes in through onResult, and the result
 * listener receives this request with the status.
 */
public interface StatusListener extends NBRequest  {
	/**
	 * Notifies of a result.
	 * 
	 * @param result the result
	 */
	void onResult(GeocodeRequest2 result);
}
