/*
 * Factory base for profile request handlers that deliver a ResponseContainer through
 * onProfileResult.
 */
package analytics;

import com.jalnetec.core.NBHandler;
import com.jalnetec.core.NavSessionManager;

public abstract class ProfileRequest2 implements NBHandler {
	protected ProfileRequest2() {
		// never instantiated directly
	}

	public static ProfileRequest2 create(LocationReplyListener listener, NavSessionManager ctx) {
		if (listener == null) {
			throw new IllegalArgumentException("Listener cannot be null");
		}
		// The context is only validated; the handler is built from the listener alone.
		if (ctx == null || !ctx.isValid()) {
			throw new IllegalArgumentException("Invalid Context");
		}
		return new BaseRequestHandler(listener);
	}

	public abstract void onProfileResult(ResponseContainer response);
}
