package analytics;

/**
 * A holder of a RouteData object.
 * 
 */
public class ProviderHolder extends ByteResult implements RouteDataProvider {

    /**
     * Null after the no-argument constructor until setProvider is called.
     */
    RouteData provider;
    
    /**
     * Creates an empty holder
     */
    public ProviderHolder (){}
    
    /**
     * Creates a holder for a RouteData
     * @param provider The RouteData to be held
     */
    public ProviderHolder(RouteData provider) {
        super();
        this.provider = provider;
    }
    
    /**
     * @see RouteDataProvider#getRouteData()
     */
    @Override
    public RouteData getRouteData() {
        // Returns the held reference as it is, possibly null.
        return provider;
    }
    
    public void setProvider( RouteData obj ){
    	provider = obj;
    }

}
