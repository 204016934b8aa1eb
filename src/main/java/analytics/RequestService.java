/*
 * Factory that validates its inputs and returns a DataStoreRequest2 for callers to drive through
 * execute.
 */
package analytics;

import com.jalnetec.core.NBHandler;
import com.jalnetec.core.NavSessionManager;

public abstract class RequestService implements NBHandler
{
    protected RequestService()
    {
    }

    public static final RequestService create(DataListener listener, NavSessionManager navSessionManager)
    {
        // The session manager is only checked for validity and is never passed on.
        if (navSessionManager == null || !navSessionManager.isValid() || listener == null) {
            throw new IllegalArgumentException("Context or listener either null or invalid");
        }

        return new DataStoreRequest2(listener);
    }

    public abstract void execute(TypedPayload parameters);
}
