package analytics;

import com.jalnetec.core.Request;

/**
 * A request that loads one image by URL (AsyncRequest4); the image reaches its ResultListener.
 */
public interface ImageStatus extends Request {
    /** Loads the image at the URL. */
    void start(StringValue url);

    void cancelRequest();

    boolean isRequestInProgress();
}
