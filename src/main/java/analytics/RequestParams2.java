package analytics;

/** 
 * <code>RequestParams2</code> class is used to transport the parameters of 
 * <code>GeocodeRequest2</code>.
 */
class RequestParams2 extends ImageSettings {  
  
    /**
     * The bounds to search within.
     */
    KeyValueEntry box;      

    /**
     * A query string describing what is being searched for.
     */
    String query;   

    /**
     * An optional label.
     */
    String label;

    /**
     * An optional description.
     */
    String description;

    /**
     * Max results requested.
     */    
    int maxResults = 75;

    RequestParams2() {}

    /**
     * Constructor.
     * @param boundingBox the bounds to search within.
     * @param query the query string describing what is being searched for.
     */
    RequestParams2(KeyValueEntry boundingBox, String query) {
        box = boundingBox;
        this.query = query;
    }
    
    /**
     * Fetch the search bounding box.
     *
     * @return a <code>KeyValueEntry</code> specifying the search bounding box
     */
    KeyValueEntry getBox() {
        return box;
    }
    
    /**
     * Set the query string.
     * @param queryStr query string that describes what is being searched for.
     */
    void setQuery(String queryStr) {
        query = queryStr;
    }
    
    /** 
     * Set the bounding box.
     * @param box bounds to search within.
     */
    void setBoxValue(KeyValueEntry box) {
        this.box = box;
    }
    
    /** 
     * Get the query string.
     * @return query string that describes what is being searched for.
     */
    String getQueryValue() {
        return query;
    }
    
    /**
     * Set the optional label.
     * @param label optional label to be associated with the request.
     */
    void setLabel(String label) {
        this.label = label;
    }
    
    /**
     * Get the optional label.
     * @return The optional request label.
     */
    String getLabel() {
        return label;
    }

    /**
     * Set the optional description.
     * @param description optional description to be associated with the request.
     */
    void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Get the optional description.
     * @return The optional request description.
     */
    String getDescription() {
        return description;
    }
    
    /**
     * Set the maximum number of results.
     * @param maxResults max number of results, default is 75;
     */
    void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }
    
    /**
     * Get the maximum number of results.
     * @return max number of results.
     */
    int getMaxResults() {
        return maxResults;
    }
}
