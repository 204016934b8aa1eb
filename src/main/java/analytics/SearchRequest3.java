/*
 * Search request that keeps its bounding box and query text in a RequestParams2 and reads and
 * writes them through it.
 */
package analytics;

/**
 * @invisible
 */
public class SearchRequest3 extends ImageSettings {

    /**
     * All box and query access passes through this object; none is stored on this class itself.
     */
    RequestParams2 params = new RequestParams2();

    public SearchRequest3() {
        super();
    }

    /**
     * @invisible
     */
    public SearchRequest3(KeyValueEntry bounds, String query) {
        super();
        params.setBoxValue(bounds);
        params.setQuery(query);
    }

    /**invisible
     * @return bounds
     */
    public KeyValueEntry getBox() {
        return params.getBox();
    }

    /**invisible
     * @return the query
     */
    public String getQuery() {
        return params.getQueryValue();
    }

    public void setQuery(String string) {
        params.setQuery(string);
    }

    public void setBox(KeyValueEntry bounds) {
        params.setBoxValue(bounds);
    }
}
