package analytics;

/**
 * Parameters of a fuel price search: a search around a point with a scheme, the fuel type and
 * search text as the search filter, a page size, an optional bounding box, a language, the result
 * flags and the iteration state of a previous reply.
 */
public class StringRequest extends SearchParams2 {

    private String name;
    private String clientInfo;

    public StringRequest(GpsPoint center, String scheme) {
        super(center);
        queryText = scheme;
        criteria = new SearchOptions(SearchOptions.SINGLE_SEARCH);
    }

    /** The search text. */
    public void setText(String text) {
        criteria.setAttribute(new Pair3("text", text));
    }

    /** The fuel product asked for, as a "fuel-type" filter pair. */
    public void setFuelType(String fuelType) {
        criteria.setAttribute(new Pair3("fuel-type", fuelType));
    }

    /** The search expression (name of the station or brand). */
    public void setName(String name) {
        this.name = name;
        criteria.setName(name);
    }

    public String getName() {
        return name;
    }

    public void setQuery(String query) {
        setName(query);
    }

    public void setFilter(String searchType) {
        this.searchType = searchType;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setLimit(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSliceSize(int pageSize) {
        setLimit(pageSize);
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /** Limits the search to the box between the two corners. */
    public void setBounds(GpsPoint corner1, GpsPoint corner2) {
        originPoint = corner1;
        destPoint = corner2;
    }

    public void setBoundingBox(GpsPoint corner1, GpsPoint corner2) {
        setBounds(corner1, corner2);
    }

    /** Asks for premium placements, enhanced POIs and extended details. */
    public void setFlags(boolean premium, boolean enhanced, boolean extended) {
        useCurrentLocation = premium;
        useLastKnown = enhanced;
        allowSatellite = extended;
    }

    public void setExtendedFlags(boolean premium, boolean enhanced, boolean extended) {
        setFlags(premium, enhanced, extended);
    }

    /** Next (2) or previous (3) page after the reply that state comes from. */
    public void setIteration(byte command, ProxInfo state) {
        searchStyle = command;
        searchParam = state;
    }

    public void setIterator(byte command, ResultData state) {
        searchStyle = command;
        searchParam = state;
    }
}
