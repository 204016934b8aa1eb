package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.RequestHandler;

/**
 * Base for handlers that process a RouteSegments set through handle.
 */
public abstract class RequestHandler5 implements RequestHandler {
	
	protected RequestHandler5() {
		
	}
	
	/**
	 * Creates a handler for the given input.
	 * @param input
	 * @param sessionManager
	 * @return the handler
	 * @throws IllegalArgumentException if an argument is null or the session manager is not valid
	 */
	
	public static RequestHandler5 create(HandlerInput input,
			NavSessionManager sessionManager) {
		//handler should only be created if it's valid
		if (input == null || sessionManager == null
				|| !sessionManager.isValid()) {
			throw new IllegalArgumentException("Invalid input parameter");
		}
	
		// Every call that passes the checks returns a DefaultRequestHandler. The session manager
		// is only checked and is not handed on.
		return new DefaultRequestHandler(input);
	}

	
	public abstract void handle(RouteSegments routesetData);
}
