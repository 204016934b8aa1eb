/*
 * Abstract NB handler for response containers, with a factory that checks its arguments before
 * building a BaseRequestHandler.
 */
package analytics;

import com.jalnetec.core.NBHandler;
import com.jalnetec.core.NavSessionManager;

public abstract class RequestFactory2 implements NBHandler {
	protected RequestFactory2() {}
	/**
	 * A null listener, or a null or invalid session, raises an IllegalArgumentException. The
	 * session is only checked and is not passed to the handler.
	 */
	public static BaseRequestHandler create(LocationReplyListener listener, NavSessionManager session) {
		if (listener == null) {
			throw new IllegalArgumentException("Listener cannot be null");
		}
		if (session == null || !session.isValid()) {
			throw new IllegalArgumentException("Invalid Context");
		}

		return new BaseRequestHandler(listener);
	}
	public abstract void handle(ResponseContainer response);
}
