/*
 * Treats request status updates of type 14 as geocode results, logging the result count and
 * handing the collection and request to the search callback; every other type falls through to the
 * base listener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class GeocodeResultAdapter extends BaseListener {

	public GeocodeResultAdapter(SearchCallback2 l) {
		super(l);
	}

	protected void notifyGeocode(IndexedSource collection, RequestHandler2 caller) {
		log("onGeocode: got " + collection.size() + " results.");
		// With no listener the result is only logged.
		if(listener != null) {
			((SearchCallback2)listener).onSearchResult(collection, caller);
		}
	}

	@Override
	public void onRequestStatusUpdate(NBRequest request,
			int requestType,
			NBException error,
			int statusCode,
			Object statusData) {

		switch(requestType) {
		case 14:
			notifyGeocode((IndexedSource)statusData, (RequestHandler2)request);
			break;

		default:
			super.onRequestStatusUpdate(request, requestType, error, statusCode, statusData);
		break;
		}

	}
}
