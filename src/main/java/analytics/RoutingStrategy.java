/*
 * Runs requests through one shared strategy, created lazily as a RouteXmlWriter on first dispatch;
 * reset drops it, so the next dispatch creates a new one.
 */
package analytics;

public abstract class RoutingStrategy {

    private static RoutingStrategy instance;

    public static void reset() {
        instance = null;
    }

    public static void dispatch(NavRequest request, WrappedNode node, NavSettings settings) {
        if (instance == null) {
            instance = new RouteXmlWriter();
        }

        instance.execute(request, node, settings);
    }

    protected abstract void execute(NavRequest request, WrappedNode node,
            NavSettings settings);
}
