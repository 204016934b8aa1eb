package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Retrieve the requested boxes.
 */
public interface MetadataListener extends RequestListener {

    void onMetadata(LabeledBox box);
}
