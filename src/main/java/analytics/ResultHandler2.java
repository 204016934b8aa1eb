/*
 * Factory for a local search request whose subclass receives the SearchParams2 result through
 * onResult.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public abstract class ResultHandler2 extends AbstractNavRequest2
{
	protected ResultHandler2()
	{
		super();
	}

	public static ResultHandler2 create (final RequestCallback listener_,
			final NavSessionManager session_)
	{
		ResultHandler2 result = null;

		// The session is checked before the listener, so when both are invalid the session message
		// is the one thrown.
		if (session_ == null || !session_.isValid())
		{
			throw new IllegalArgumentException("Invalid Context");
		}

		if (listener_ == null)
		{
			throw new IllegalArgumentException("listener cannot be null");
		}

		result = new LocalSearchRequest2(listener_, session_);

		return result;
	}

	public abstract void onResult(final SearchParams2 resulte_);
}
