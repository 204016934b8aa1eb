package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;

/**
 * 
 * Listener that receives the parsed response of a request.
 * 
 */
public interface ItemListener extends NBRequestListener{
	
	/**
	 * This callback is called with the parsed response data
	 * and the request object for the corresponding request.
	 * @param response response data returned.
	 * @param req the request that produced the response.
	 */
	void onItemReceived(TileCache response, NBRequest req);
	
}
