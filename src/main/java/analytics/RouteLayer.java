package analytics;

/**
 * A helper class holding a to-place request. 
 */
public class RouteLayer extends SearchContext {

    /**
     * A to-place request
     */
    protected PathHolder router;

    /** 
     * Constructor
     * @param pathHolder a To-place request.  
     * @param accuracy the accuracy
     */
    public RouteLayer(PathHolder pathHolder, double accuracy) {
        super(pathHolder, accuracy);
        setRouter(pathHolder);
    }  

    /**
     * Get the to-place request.
     * @return a to-place request.
     */
    @Override
    public Place2 getRequest() {
        return super.getRequest();
    }

    /**
     * Set the to-place request.
     * @param pathHolder a to-place request.
     */
    public void setRouter(PathHolder pathHolder) {
        router = pathHolder;
        setRequest((Place2)router);
    }

    /**
     * Get the to-place request.
     * @return a to-place request.
     */
    public PathHolder getRouter() {
        return router;
    }    
}
