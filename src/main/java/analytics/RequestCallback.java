/*
 * Request listener that also receives a response together with its item source.
 */
package analytics;

import com.jalnetec.core.RequestListener;

public interface RequestCallback extends RequestListener {

    void onResponse(ItemSource source, ResultHandler2 response);
}
