/*
 * Adapts NBRequestListener events to an LTKListener, reporting each of them against one fixed
 * LTKRequest instead of the NBRequest that fired.
 */
package analytics;

import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;

/**
 * This class is an adapter simply forwarding the notification to its custom
 * listener.
 * 
 */
public class RequestListenerAdapter implements NBRequestListener {
	/**
	 * Request passed to every forwarded call; the req argument of each event is ignored.
	 */
	protected LTKRequest mRequest;
	protected LTKListener mListener;

	/**
	 * construct the adapter.
	 * 
	 * @param request
	 * @param listener
	 */
	public RequestListenerAdapter(LTKRequest request, LTKListener listener) {
		mRequest = request;
		mListener = listener;
	}

	public void onRequestCancelled(NBRequest req) {
		mListener.onRequestCancelled(mRequest);

	}

	public void onRequestComplete(NBRequest req) {
		mListener.onRequestComplete(mRequest);

	}

	/**
	 * The NBException is wrapped in a new LTKException before forwarding.
	 */
	public void onRequestError(NBException ex, NBRequest req) {
		mListener.onRequestError(new LTKException(ex), mRequest);

	}

	/**
	 * The percentage passes through unchanged.
	 */
	public void onRequestProgress(int percentage, NBRequest req) {
		mListener.onRequestProgress(percentage, mRequest);

	}

	public void onRequestStart(NBRequest req) {
		mListener.onRequestStart(mRequest);

	}

	/**
	 * Timed-out events map to the listener's onRequestTimeOut.
	 */
	public void onRequestTimedOut(NBRequest req) {
		mListener.onRequestTimeOut(mRequest);

	}

}
