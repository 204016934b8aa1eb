package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * A specialization of the DispatchingRequestListener3 class
 * that places incoming requests onto the NBDispatcher queue.
 */
public class DispatchingRequest3
	extends DispatchingRequestListener3
	implements DataCallback2
{
	public DispatchingRequest3( IAppRequestListener target )
	{
		super(target);
	}
	
	// DataCallback2 =============================================================
	
	/**
	 * Adapts incoming requests to the NBDispatcher request interface
	 * and posts them to the queue.
	 */
	
	@Override
	public void onResult( final SourceProvider provider, final RequestHandler3 request )
	{
		// Results are not handled here. They are posted to the dispatcher queue with this object
		// as the listener, so handling runs wherever the dispatcher delivers them.
		NBDispatcher.getDispatcher().putNBRequestEvent( request, this, 15, provider );
	}
}
