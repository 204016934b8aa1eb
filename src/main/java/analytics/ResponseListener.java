package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Listener for requests that deliver a MapSource or a ResponsePayload
 * together with its ImageDownloader.
 */
public interface ResponseListener extends RequestListener {
	/**
	 * Partial, cached and refreshed results share this signature. onPayload delivers a
	 * ResponsePayload instead.
	 */
	public void onResult(MapSource response, ImageDownloader sourceImage);
	
	public void onPayload(ResponsePayload response, ImageDownloader request);

	public void onPartialResult(MapSource response, ImageDownloader sourceImage);
	
	public void onCachedResult(MapSource response, ImageDownloader sourceImage);
	
	public void onRefreshedResult(MapSource response, ImageDownloader sourceImage);

}
