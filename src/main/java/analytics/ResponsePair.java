/*
 * Pairs a MapSettings5 result with its DataAccessor context; both are fixed at construction and
 * returned as stored.
 */
package analytics;

public class ResponsePair {
    
    private MapSettings5 result;
    
    private DataAccessor context;

    public ResponsePair(MapSettings5 result, DataAccessor context) {
        this.result = result;
        this.context = context;
    }

    /**
     * @return the result
     */
    public MapSettings5 getResult() {
        return result;
    }

    /**
     * @return the context
     */
    public DataAccessor getContext() {
        return context;
    }
    
}
