package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Receives the image that a coupon image request loaded.
 */
public interface ImageListener extends RequestListener {
    void onResult(ImageData image, ImageStatus request);
}
