/*
 * Request base type whose create factory always returns an AuthRequest3 built from the data
 * handler and session manager.
 */
package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;

public abstract class AbstractRequest implements NBRequest {

	protected AbstractRequest() {

	}

	public static AbstractRequest create(DataHandler handler, NavSessionManager context) {
		return new AuthRequest3(handler, context);
	}

}
