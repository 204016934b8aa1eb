package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * Abstract request. Clients obtain an instance through
 * <code>ProfileRequest3.create</code> and run it with
 * <code>ProfileRequest3.execute</code>.
 * 
 *
 */
public abstract class ProfileRequest3 extends AbstractNavRequest2 {

	/**
	 * Default constructor.
	 */
	protected ProfileRequest3() {
	}

	/**
	 * Creates an instance of the <code>ProfileRequest3</code>. 
	 * Developer must provide a valid <code>TrafficListener2</code> and 
	 * <code>NavSessionManager</code> as parameters.
     * 
     * @param trafficEventListener The <code>TrafficListener2</code> of the request.
     * @param sessionManager The NavSessionManager in which the request will be 
     *          bound.
	 * @return ProfileRequest3
	 * @exception IllegalArgumentException if the session manager is null or
	 *          invalid, or the listener is null
	 */
	public static ProfileRequest3 create(TrafficListener2 trafficEventListener,
            NavSessionManager sessionManager) {
        
        // The session manager is checked first, so when both arguments are bad the message is
        // "Invalid Context".
        if (sessionManager == null || !sessionManager.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }
        
        if (trafficEventListener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
          
        // The only concrete type returned is EventSearchRequest; callers should depend only on
        // ProfileRequest3.
        return new EventSearchRequest(trafficEventListener, sessionManager);
	}
	
	/**
	 * Executes the request.
	 * 
	 * @param criterion The criterion for this request.
	 */
	public abstract void execute(BaseRouteOptions criterion);
}
