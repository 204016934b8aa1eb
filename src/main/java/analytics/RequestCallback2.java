package analytics;

import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NavSessionManager;

/**
 * Request listener that hands the resulting preferences to its subclass.
 */
public abstract class RequestCallback2 implements NBRequest
{
	protected RequestCallback2 ()
	{
		super ();
	}
	
	/**
	 * Factory for creating the property request.
	 * 
	 * @param listener_
	 * @param sessionState_
	 * @return the new request
	 */
	public static RequestCallback2 create (final ProfileListener2 listener_, final NavSessionManager sessionState_)
	{
		// Always builds a ProfileRequestHandler. The arguments are passed through unchecked.
		return new ProfileRequestHandler (listener_, sessionState_);
	}
	
	/**
	 * Called with the resulting preferences.
	 *
	 * @param preferenceResource_
	 */
	public abstract void handleResult (final Preferences2 preferenceResource_);
}
