/*
 * Abstract asynchronous search request whose factory returns an AddressSearchRequest; subclasses
 * start the query and handle stats.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.NBRequest;

public abstract class AsyncRequest implements NBRequest {

	protected AsyncRequest() {
	}

	/**
	 * Rejects a null or invalid context or a null listener with IllegalArgumentException; the
	 * context is only checked, never passed on.
	 */
	public static AsyncRequest create(RoutingListener listener,
			final NavSessionManager inContext) {

		if (inContext == null || !inContext.isValid() || listener == null)
			throw new IllegalArgumentException(
					"Context or listener either null or invalid ");
		return new AddressSearchRequest(listener);
	}

	public abstract void startRequest(final SearchQuery venueName);

	public abstract void handleStats(final StatsLogger inTransaction);
}
