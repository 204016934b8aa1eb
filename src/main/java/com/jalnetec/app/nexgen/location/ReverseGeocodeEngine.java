/*
 * Sends reverse geocode requests for a coordinate and keeps at most one request in flight. A new
 * call is dropped while the previous request is still in progress. cancel stops the current
 * request and forgets it.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.common.LTKContext;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.jalnetec.app.nexgen.core.util.AppLog;

public class ReverseGeocodeEngine {
	private static String tag = ReverseGeocodeEngine.class.getSimpleName();
	private ReverseGeocodeRequest request;
	private LTKContext context;
	ReverseGeocodeEngine(LTKContext context) {
		this.context = context;
	}

	void cancel() {
		if (request != null) {
			AppLog.warn(tag, "[cancelRequest]cancel rev request");
			request.cancelRequest();
		}
		request = null;
	}

	void requestReverseGeocode(double latitude, double longitude,
			ReverseGeocodeListener listener) {

		// The dropped call's listener is not registered anywhere, so it receives no result; a
		// request that has already finished is simply replaced.
		if (request != null && request.isRequestInProgress()) {
			AppLog.warn(tag,
					"[requestRevGeocode]there is another rev request in progress");
			return;
		} else {
			AppLog.warn(tag, "[requestRevGeocode]send rev request");
			request = new ReverseGeocodeRequest(context, latitude, longitude,
					false, listener);
			request.startRequest();
		}
	}
}
