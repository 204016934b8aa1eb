package tellanex;

import com.jalnetec.core.NBRequestListener;

import java.util.Vector;
import analytics.ProfileRequest2;

/**
 * Because this extends NBRequestListener, implementers also get its request lifecycle callbacks,
 * alongside the onStatus, onResults and onError calls declared here.
 */
public interface ResultsListener 
		extends NBRequestListener 
{
	/**
	 * Tells whether events are to be delivered to this listener.
	 * 
	 * @param enablingEvent
	 *            flag given by the caller
	 * @return true if the events are to be delivered
	 */
	public boolean isEnabled(boolean enablingEvent);

	/**
	 * Reports the progress of a request.
	 * 
	 * @param percentComplete
	 *            percentage of progress complete
	 * @param request
	 *            The request object that is being executed
	 */
	public void onStatus(int percentComplete, ProfileRequest2 request);

	/**
	 * Delivers the results of a request.
	 * 
	 * @param object
	 *            The results
	 * @param request
	 *            The request object that is being executed
	 * @param paramBoolean
	 *            flag given with the results
	 */
	public void onResults(Vector object, ProfileRequest2 request, boolean paramBoolean);

	/**
	 * Reports an error of a request.
	 * 
	 * @param error
	 *            The error encountered
	 * @param request
	 *            The request object that is being executed
	 */
	public void onError(RequestError error, ProfileRequest2 request);
}
