package analytics;

import com.jalnetec.core.BaseListener;

/**
 * Listener that receives one response with its status, records, source and request factory.
 */
public interface ResponseHandler extends BaseListener {

    public void handleResponse(TileSource status, RecordCollection data, ItemSource source, SearchRequestFactory r);

}
