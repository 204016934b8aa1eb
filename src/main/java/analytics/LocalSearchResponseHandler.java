/*
 * Routes request status updates: a status of 16 passes the results and request to the downstream
 * callback, and any other status goes to the base listener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class LocalSearchResponseHandler extends BaseListener {

	public LocalSearchResponseHandler(ResponseCallback3 downstream) {
		super(downstream);
	}

	protected void onSearchResults(RecordCollection results, SearchRequest2 query) {
		log("onLocalSearch: got " + results.getCount() + " results.");
		// With no listener the results are only logged and then dropped.
		if (listener != null){
			((ResponseCallback3) listener).onCallback(results, query);
		}
	}

	@Override
	public void onRequestStatusUpdate(NBRequest request, int requestStatus, NBException exception, int progress, Object requestInfo) {
		// 16: request completed successfully
		if (requestStatus == 16)
			onSearchResults((RecordCollection)requestInfo, (SearchRequest2)request);
		else
			super.onRequestStatusUpdate(request, requestStatus, exception, progress, requestInfo);
	}
}
