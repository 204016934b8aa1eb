package analytics;

import com.jalnetec.core.NBHandler;
import com.jalnetec.core.NavSessionManager;

/**
 * Handles a server request and processes its reply
 */
public abstract class RequestHandler3 implements NBHandler {

	protected RequestHandler3() {
	}

	/**
	 * Create the instance
	 * 
	 * @param dataCallback -
	 *            {@link DataCallback2}
	 * @param strategy -
	 *            strategy object
	 * @return {@link RequestHandler3}
	 */
	public static RequestHandler3 create(DataCallback2 dataCallback, NavSessionManager strategy) {
		// Always returns a GeocodeRequest4, whatever the arguments; both are passed straight to
		// its constructor.
		return new GeocodeRequest4(dataCallback, strategy);
	}

	/**
	 * Processes the parsed server reply.
	 * 
	 * @param msg -
	 *            parsed server binary reply
	 */
	public abstract void process(MapMarker msg);
}
