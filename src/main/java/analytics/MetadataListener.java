package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Retrieve the requested boxes.
 */
public interface MetadataListener extends com.jalnetec.core.NBRequest { // the clipping request

    void onMetadata(LabeledBox box);
}
