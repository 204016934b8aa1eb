package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Enumeration;

/**
 * class that handles logic of background process of local search request and
 * response
 */
public class LocalSearchRequest2 extends ResultHandler2 implements
		ContentListener {

	/**
	 * Set when a search starts and cleared by cancelRequest and reset.
	 */
	private LocalSearchTask task;
	private RequestCallback listener;

	/**
	 * Initialize local search request handler.
	 *
	 * @param listener callback for request events
	 * @param manager not used
	 */
	public LocalSearchRequest2(RequestCallback listener, NavSessionManager manager) {
		super();
		this.listener = listener;

	}

	/**
	 * Builds one result per proxmatch child, in document order; a root with no proxmatch children
	 * gives an empty list.
	 */
	private ResultList parseResults(XmlNode root) {

		ResultList list = new ResultList();

		Enumeration children = root.getChildren("proxmatch");

		while (children.hasMoreElements()) {
			XmlNode proxMatch = (XmlNode) children.nextElement();
			ScaledLocation result = ResultParser.parseLdPlace(proxMatch);
			list.add(result);
		}

		return list;
	}

	/**
	 * Drops the task and listener. Every callback below calls the listener, so none may arrive
	 * after reset.
	 */
	public void reset() {

		task = null;
		listener = null;
	}

	/**
	 * Starts local searching
	 */
	@Override
	public void onResult(SearchParams2 pts2) {

		// Only one search per handler at a time. The flag is cleared by a result, an error,
		// completion or cancel.
		if (requestInProgress) {
			throw new IllegalStateException("Another request is in progress");
		}

		requestInProgress = true;

		task = new LocalSearchTask(pts2, this);

		// The listener hears of the start before the task is started.
		listener.onRequestStart(this);

		task.start();

	}

	/**
	 * 
	 * Require to cancel a request after it is started. If Request has been
	 * completed, the method does not work.
	 * 
	 **/
	@Override
	public void cancelRequest() {
		if (requestInProgress) {

			if (task != null) {
				task.cancel();
				task = null;
			}
		}

		// Cleared even when nothing was running, so after a cancel a new request can always start.
		requestInProgress = false;
	}

	@Override
	public void onStarted(RequestHandler4 requestHandler) {
		listener.onRequestCancelled(this);

	}

	@Override
	public void onProgress(RequestHandler4 requestHandler, int percent) {
		listener.onRequestProgress(percent, this);

	}

	@Override
	public void onError(RequestHandler4 task, NBException error) {

		requestInProgress = false;

		listener.onRequestError(error, this);

	}

	/**
	 * Called when search result is returned
	 */
	@Override
	public void onResult(RequestHandler4 task, XmlNode root) {

		try {
			// Cleared first, so a parse or listener failure below still leaves the handler free
			// for a new request.
			requestInProgress = false;

			ResultList list = parseResults(root);

			list.setContext(getIterValue(root));

			list.setDirty(isExhausted(root));

			listener.onResponse(list, this);

			listener.onRequestComplete(this);

		} catch (Exception e) {

			Log2.log("Internal Exception on Local Search Handling", 2L, (byte) 2);
			Log2.logThrowable(e, 2L, (byte) 2);

			// Any exception from parsing or from the listener's own onResponse ends up here,
			// reported as an NBException that wraps the cause.
			listener.onRequestError(new NBException(66, e), this);

		}

	}

	@Override
	public void onCompleted(RequestHandler4 task) {

		requestInProgress = false;

		listener.onRequestTimedOut(this);

	}

}
