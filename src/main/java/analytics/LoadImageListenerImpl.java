package analytics;

import com.evridor.map.search.image.LoadImageListener;
import com.evridor.map.search.image.LoadImageRequest;

/**
 * Forwards image load results to the caller's LoadImageListener
 * together with its LoadImageRequest.
 */
public class LoadImageListenerImpl extends RequestListenerAdapter implements ResultListener {

    /**
     * Constructor.
     * @param request The caller's LoadImageRequest.
     * @param listener The caller's LoadImageListener.
     */
    public LoadImageListenerImpl(
        final LoadImageRequest request, final LoadImageListener listener) {
        // The request and listener are handed to the superclass, and onResult casts them back to
        // these types.
        super(request, listener);
    }

    /**
     * Calls LoadImageListener's onLoadImage() with the loaded image
     * wrapped in an ImageInfoImpl.
     */
    @Override
    public void onResult(
        final RouteDataProvider imgEx,
        final ImageStatus status) {
        // Debug-only logging calls bracket the listener callback, one before it and one after.
        if (AppConfig.isDebug) {
             LocationLogger.logApiCall((byte) 2,
                 "LoadImageListenerImpl.onLoadImage()", "");
        }
        ((LoadImageListener) mListener).onLoadImage(
            new ImageInfoImpl(imgEx),
            (LoadImageRequest) mRequest);
        
        // Reached only if onLoadImage returns normally. An exception there skips this exit log.
        if (AppConfig.isDebug) {
             LocationLogger.logApiCall((byte) 3,
                 "LoadImageListenerImpl.onLoadImage()", "");
        }
    }
}
