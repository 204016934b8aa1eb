/*
 * Abstract request base whose factory passes the callback and context straight to a new
 * GeocodeRequest3 without checking them; subclasses handle a RouteRequest2 result.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.NBRequest;

public abstract class RequestHandler2 implements NBRequest {
    
    protected RequestHandler2() {
    }

    public static RequestHandler2 create(
            SearchCallback2 inCbk, NavSessionManager inCtx) {

        return new GeocodeRequest3(inCbk, inCtx);
    }

    public abstract void handleResult(RouteRequest2 inReq);
}
