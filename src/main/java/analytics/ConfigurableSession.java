/*
 * Session base type whose open factory checks the context, then sets the listener on the object
 * SmsMessageHandler.getInstance() returns and returns it.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public abstract class ConfigurableSession {

	protected ConfigurableSession() {
	}

	public abstract void configure(String token);

	public static ConfigurableSession open(EventListener2 handler, NavSessionManager ctx) {
		// A null or invalid context throws before any handler is set.
		if ((ctx == null) || (!ctx.isValid())) {
			throw new IllegalArgumentException("Invalid Context");
		}
		SmsMessageHandler r = SmsMessageHandler.getInstance();
		r.setHandler(handler);
		return r;
	}

}
