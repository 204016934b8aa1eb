/*
 * Acts as the request object for a route query and forwards every lifecycle callback to a
 * RouteRequest4. populateQuery fills the outgoing XML through RoutingStrategy from the held
 * NavRequest and NavSettings. The three are fixed at construction and never replaced.
 */
package analytics;

import com.jalnetec.core.NBException;

public class NavRequestListener extends BaseRequest
{

    public NavRequestListener(NavRequest request, RouteRequest4 handler, NavSettings settings)
    {
        navigator = request;
        callback = handler;
        this.settings = settings;
    }

    @Override
    public void onCompleted(RequestHandler4 handler)
    {
        callback.onCompleted(handler);
    }

    @Override
    public void onError(RequestHandler4 handler, NBException exception)
    {
        callback.onError(handler, exception);
    }

    @Override
    public void onProgress(RequestHandler4 handler, int status)
    {
        callback.onProgress(handler, status);
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode doc)
    {
        // The reply is handed to processRouteReply before onResult, so by the time the callback
        // hears of the result the route data is already processed.
        callback.processRouteReply(doc);
        callback.onResult(handler, doc);
    }

    @Override
    public void onStarted(RequestHandler4 handler)
    {
        callback.onStarted(handler);
    }

    @Override
    public void populateQuery(WrappedNode root)
    {
        // The query body depends only on the NavRequest and NavSettings given at construction.
        RoutingStrategy.dispatch(navigator, root,settings);
    }

    @Override
    protected String requestName()
    {
        // Name this request reports as its type.
        return "nav";
    }

    private NavRequest navigator;
    private RouteRequest4 callback;
    private NavSettings settings;


}
