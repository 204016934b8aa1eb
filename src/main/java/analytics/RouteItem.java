package analytics;

/**
 * One map data source of a unified map metadata reply: its base URL, country, generation, display
 * name, whether it is internal, and the tile parameters of its template.
 */
public class RouteItem {

    private String url;
    private String country;
    private String gen;
    private String projection;
    private boolean internal;
    private ResultParams params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The base URL tile keys start with. */
    public String getBaseName() {
        return url;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }

    /** The display name of the source. */
    public String getName() {
        return projection;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public ResultParams getParams() {
        return params;
    }

    public void setParams(ResultParams params) {
        this.params = params;
    }

    /** The layer id: the tile type of the template. */
    public String getLayerId() {
        return params.getName();
    }

    /** The base map layer, which every tile set starts with; "map" and "road" name it too (see MapSource). */
    public boolean isBaseLayer() {
        String id = getLayerId();
        return "base_map".equalsIgnoreCase(id) || "map".equalsIgnoreCase(id) || "road".equalsIgnoreCase(id);
    }

    /** A layer whose reference grid has a single tile, so every tile uses offset (0,0). */
    public boolean isZeroOffset() {
        return params.getTimeout() == 0;
    }
}
