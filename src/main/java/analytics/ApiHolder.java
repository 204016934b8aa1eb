package analytics;

public class ApiHolder extends SearchContext {
    protected SearchPlace api;

    public ApiHolder(SearchPlace request, double radius) {
        super(request, radius);
        this.setApi(request);
    }

    @Override
    public Place2 getRequest() {
        return super.getRequest();
    }

    /**
     * Keeps api and the superclass request pointing at the same object.
     */
    public void setApi(SearchPlace request) {
        this.api = request;
        this.setRequest(request);
    }

    public SearchPlace getApi() {
        return this.api;
    }
}
