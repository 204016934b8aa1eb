package analytics;

import com.jalnetec.core.NBListener;

/**
 * Receives the response metadata together with the request that produced it.
 */
public interface MetadataSourceListener extends NBListener {
	public void onResult(ResponseInfo metadata, MetadataRequest r);

}
