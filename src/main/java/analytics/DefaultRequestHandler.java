package analytics;

/**
 * The RequestHandler5 that RequestHandler5.create returns: it hands each route set on to its
 * input.
 */
class DefaultRequestHandler extends RequestHandler5 {
    private final HandlerInput input;

    DefaultRequestHandler(HandlerInput input) {
        this.input = input;
    }

    @Override
    public void handle(RouteSegments routesetData) {
        input.onRouteSegments(routesetData);
    }

    /** Route sets are handed on at once, so nothing is ever pending. */
    @Override
    public boolean isRequestInProgress() {
        return false;
    }

    /** Nothing is pending, so there is nothing to cancel. */
    @Override
    public void cancelRequest() {
    }
}
