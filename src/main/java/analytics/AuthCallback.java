/*
 * Listener with one callback, onAuth, that receives a route and an async request.
 */
package analytics;

import com.jalnetec.core.NBListener;

public abstract interface AuthCallback
        extends NBListener
{
    public abstract void onAuth(Route2 route, AsyncRequest2 request);
}
