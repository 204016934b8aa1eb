package analytics;

/**
 * Geocode request that searches within a bounding box for a query string.
 */

public class GeocodeRequest2 extends ImageSettings {
    
    /**
     * The container to store parameters.
     */
    RequestParams2 params = new RequestParams2();  
    
    /**
     * Default constructor. 
     */
    public GeocodeRequest2() {
    }

    /**
     * Constructor.
     * @param boundingBox the bounds to search within
     * @param query the query string describing what is being searched for.
     */
    public GeocodeRequest2(KeyValueEntry boundingBox, String query) {
        params.setBoxValue(boundingBox);
        params.setQuery(query);
    }

    /**
     * Returns the bounding box.
     * @return the KeyValueEntry.
     */
    public KeyValueEntry getBox() {
        return this.params.getBox();
    }

    /**
     * Set the query string.
     * @param query query string describing what is being searched for.
     */
    public void setQuery(String query) {
        this.params.setQuery(query);
    }

    /** 
     * Set the bounding box.
     * @param boundingBox the bounds to search within.
     */
    public void setBox(KeyValueEntry boundingBox) {
        this.params.setBoxValue(boundingBox);
    }

    /** 
     * Get the query string.
     * @return query string that describes what is being searched for.
     */
    public String getQuery() {
        return this.params.getQueryValue();
    }
}
