/*
 * Handler that can be reset and that takes either a RouteRegionSource or a TrafficAdaptor, chosen
 * by overload.
 */
package analytics;

public abstract interface ResultHandler {
    public abstract void reset();

    public abstract void handle(RouteRegionSource source);

    public abstract void handle(TrafficAdaptor adaptor);
}
