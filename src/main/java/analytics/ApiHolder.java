/*
 * Keeps the request both as the superclass request, through setRequest, and in its own api field,
 * so getApi returns it as a PlaceWithChildren.
 */
package analytics;

public class ApiHolder extends SearchContext {
    protected PlaceWithChildren api;

    public ApiHolder(PlaceWithChildren request, double radius) {
        super(request, radius);
        this.setApi(request);
    }

    @Override
    public Place2 getRequest() {
        return super.getRequest();
    }

    public void setApi(PlaceWithChildren request) {
        this.api = request;
        this.setRequest(request);
    }

    public PlaceWithChildren getApi() {
        return this.api;
    }
}
