package analytics;

import com.jalnetec.core.RequestListener;

/**
 * Listener for requests that deliver a MapSource or a ResponsePayload
 * together with its ImageDownloader.
 */
public interface ResponseListener extends RequestListener {
	/**
	 * The source events follow the layer manager: added (base map, satellite, hybrid), removed
	 * (route), finished (route selectors) and changed (traffic). onTileLoaded delivers a tile.
	 */
	public void onSourceAdded(MapSource response, ImageDownloader sourceImage);
	
	public void onTileLoaded(ResponsePayload response, ImageDownloader request);

	public void onSourceRemoved(MapSource response, ImageDownloader sourceImage);
	
	public void onSourceFinished(MapSource response, ImageDownloader sourceImage);
	
	public void onSourceChanged(MapSource response, ImageDownloader sourceImage);

}
