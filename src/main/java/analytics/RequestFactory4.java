/*
 * Abstract Request base whose create method checks its inputs and returns a RouteRequest3 bound to
 * the listener.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.Request;

public abstract class RequestFactory4 implements Request
{
	
	protected RequestFactory4()
	{
	}
	
	public static RequestFactory4 create(SyncListener3 syncListener, NavSessionManager navSessionManager)
	{
		// Rejects a null listener, a null manager, or a manager whose isValid is false. The
		// manager is only checked and is not passed on.
		if (syncListener == null || navSessionManager == null || !navSessionManager.isValid()) {
			throw new IllegalArgumentException("Invalid input parameter");
		}
		
		return new RouteRequest3(syncListener);		
	}

	public abstract void handle(StringArrayHolder message);

}
