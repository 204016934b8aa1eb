/*
 * Adapts a result callback to a LoadImageListener. It wraps the returned provider in a
 * CouponImageInformation and hands it over together with the original request. When
 * AppConfig.isDebug is set, it logs an API-call marker before and after the listener runs.
 */
package analytics;

import com.evridor.search.image.LoadImageListener;
import com.evridor.search.image.LoadImageRequest;

public class ImageLoadListener extends RequestListenerAdapter implements
		ResultListener {

	public ImageLoadListener(LoadImageRequest request, LoadImageListener listener) {
		super(request, listener);
	}

	@Override
	public void onResult(RouteDataProvider provider, ImageStatus status) {

		// Notify the listener.
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall(
					(byte) 2,
					"LoadImageListenerImpl.onLoadImage()", "");
		}
		((LoadImageListener) mListener).onLoadImage(new CouponImageInformation(
				provider), (LoadImageRequest) mRequest);
		if (AppConfig.isDebug) {
			LocationLogger.logApiCall((byte) 3,
					"LoadImageListenerImpl.onLoadImage()", "");
		}
	}

}
