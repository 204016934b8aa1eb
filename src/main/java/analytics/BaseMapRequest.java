package analytics;

public abstract class BaseMapRequest extends SdkRequest {

    protected BaseMapRequest() {
        super();
    }

    /**
     * Get the result of this request.
     * 
     * @return result
     */
    public abstract RouteLayer getResult();
}
