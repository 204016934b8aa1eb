package com.evridor.map.search.image;

import analytics.AndroidMapHost;
import analytics.CouponImageRequest;
import analytics.ImageStatus;
import analytics.LoadImageListenerImpl;
import analytics.ServiceFactory;
import analytics.StringValue;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.map.search.SearchRequest;

/**
 * Asynchronous request that loads an image.
 *
 */
public class LoadImageRequest extends SearchRequest implements LTKObject {
	/**
	 * @hide
	 */
	private StringValue imageUrl;
	/**
	 * @hide
	 */
	private ImageStatus loadRequest;

	/**
	 * Asynchronous request that loads an image.
	 * @param context This parameter should not be null
	 * @param imageId Image to load; this parameter should not be null
	 * @param listener This parameter should not be null
	 */
	public LoadImageRequest(LTKContext context, String imageId,
			LoadImageListener listener) {
		// defensive checking
		if(context == null || imageId == null || listener == null){
			// Runs only when some argument is null; the checks below report the first null in
			// parameter order.
			if (context == null) {
				throw new IllegalArgumentException("context is null");
			}

			if (imageId == null) {
				throw new IllegalArgumentException("imageURL is null");
			}

			if (listener == null) {
				throw new IllegalArgumentException("listener is null");
			}
		}
		// The image id is wrapped once here, and this same value is what startRequest sends and
		// getInternalObject returns.
		imageUrl = new StringValue(imageId);

		// Throws ClassCastException if the context's internal object is not an AndroidMapHost.
		AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();

		LoadImageListenerImpl loadListener =
			new LoadImageListenerImpl(this, listener);

		// Only builds the request; nothing is loaded until startRequest is called.
		loadRequest = ServiceFactory.createImageStatus(new CouponImageRequest(loadListener),
				mapHost.getNavSessionManager());
	}

	/**
	 * This method cancels load image request.
	 *
	 */
	@Override
	public void cancelRequest() {
			loadRequest.cancelRequest();
	}

	/**
	 * This is library private API to get the internal image URL object.
	 * @hide
	 */
	@Override
	public Object getInternalObject() {
		return imageUrl;
	}

	/**
	 * This method checks whether the load request is in progress.
	 *
	 */
	@Override
	public boolean isRequestInProgress() {
		return loadRequest.isRequestInProgress();
	}

	/**
	 * This starts image load process.
	 */
	@Override
	public void startRequest() {
		loadRequest.start(imageUrl);
	}

}
