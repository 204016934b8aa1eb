/*
 * Loads an image from a URL by wrapping the URL and the caller's listener around a loader built
 * from the context's session manager. The constructor checks its three arguments and builds
 * everything. startRequest hands the wrapped URL to that loader, and cancelRequest and
 * isRequestInProgress ask the same loader, so they work only on an instance whose construction
 * succeeded.
 */
package com.evridor.search.image;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

import analytics.AndroidMapHost;
import analytics.ImageLoadListener;
import analytics.ImageStatus;
import analytics.ServiceFactory;
import analytics.CouponImageRequest;
import analytics.StringValue;

public class LoadImageRequest extends SearchRequest implements LTKObject {
    private StringValue imageUrl;

    private ImageStatus imageLoader;

    public LoadImageRequest(LTKContext context, String imageURL, LoadImageListener listener) {

        // The checks run in the order context, URL, listener, so when several arguments are null
        // the message names the first one.
        if (context == null || imageURL == null || listener == null) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (imageURL == null) {
                throw new IllegalArgumentException("imageURL is null");
            } else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
        } else {
            imageUrl = new StringValue(imageURL);
            // The context's internal object must be an AndroidMapHost, and the loader uses that
            // host's session manager.
            NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject()).getSessionManager();
            ImageLoadListener indexListener = new ImageLoadListener(this, listener);
            CouponImageRequest couponReq = new CouponImageRequest(indexListener);
            imageLoader = ServiceFactory.createImageStatus(couponReq, nsm);
        }
    }

    @Override
    public void cancelRequest() {
        imageLoader.cancelRequest();
    }

    @Override
    public Object getInternalObject() {
        return imageUrl;
    }

    @Override
    public boolean isRequestInProgress() {
        return imageLoader.isRequestInProgress();
    }

    @Override
    public void startRequest() {
        imageLoader.start(imageUrl);
    }

}
