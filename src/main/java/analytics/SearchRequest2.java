package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * A request used to search for places.
 *
 * <p>The factory class method <code>create</code> is used to obtain a new request.
 * Response data is returned via the listener specified when the <code>create</code>
 * method was called.</p>
 *
 */
public abstract class SearchRequest2 extends AbstractNavRequest2 {

	protected SearchRequest2() {
	}
		
	/**
	 * Creates a new search request.
	 * 
	 * @param listener the listener to receive the response data.
	 * @param context the context of the request.
	 * @return a new search request.
	 * @exception java.lang.IllegalArgumentException if the context is invalid
	 * or the listener is <code>null</code>.
	 */
	public static SearchRequest2 create(ResponseCallback3 listener, NavSessionManager context) {
		if(context == null || !context.isValid()) {
			throw new IllegalArgumentException("Invalid Context");
		}
	
		if(listener == null) {
			throw new IllegalArgumentException("listener cannot be null");
		}		
	
		return new LocalSearchRequest(listener, context);
	}

	/**
	 * Triggers the search for the specified POI detail.
	 *
	 * @param poiDetailRequest the POI detail request
	 */
	abstract public void execute(PoiDetailRequest poiDetailRequest);
	
}
