/*
 * Callbacks for route requests. prepareRequest takes a request identifier and returns one, and the
 * other methods report received data, a GPS result, response info, route lists, messages, failures
 * and completion.
 */
package analytics;

import com.jalnetec.core.NBException;

/**
 * Callbacks for requests identified by a DataItemIdentifier, their results
 * and their errors.
 */
public interface RouteResponseListener {

	public DataItemIdentifier prepareRequest(DataItemIdentifier requestIdentifier);
	
	public void onDataReceived(ErrorInfo error, String taskType);
	
	public void onResultsReady(GpsPoint result);

	public void onInfoReceived(ResponseInfo info);
	
	public void onRequestFailed(DataItemIdentifier sourceRequest, NBException error);
	
	public void onRequestMessage(DataItemIdentifier identifier, String message);
	
	public void onRoutesReceived(CityInfo[] routes);
	
	public void onRequestCompleted(DataItemIdentifier identifier);
	
	public void onRoutesUpdated(CityInfo[] items);

}
