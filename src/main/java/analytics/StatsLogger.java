/*
 * Records a session as a comma-separated log of code:value:timestamp entries and copies search
 * details into the attributes of a PlaceInfo route. The log methods append entries, and the
 * setRoute overloads store the route and then fill attributes named airport, local-search-poi or
 * address-* by matching each attribute's source. A route must be set before any attribute update,
 * since updateField reads it directly.
 */
package analytics;

public class StatsLogger {
    private PlaceInfo route;
    private String source;
    private StringBuffer log;
    private Location2 address;
    private SearchContext airport;

    public StatsLogger() {
        this.log = new StringBuffer();
        this.source = "unknown";
    }

    public void logDisplayQuery(String query, long timestamp) {
        appendEntry("DSQ", query, timestamp);
    }

    /**
     * Adds a comma only between entries; logBegin("idle", 100) then logArrival(200) yields
     * BOS:idle:100,ARR::200.
     */
    private void appendEntry(String code, String value, long timestamp) {
        if (log.length() > 0) {
            log.append(",");
        }
        log.append(code);
        log.append(":");
        log.append(value);
        log.append(":");
        log.append(String.valueOf(timestamp));
    }

    public void logArrival(long timestamp) {
        appendEntry("ARR", "", timestamp);
    }

    public void setSource(String source) {
        // A null source falls back to "unknown", the same value the constructor sets.
        this.source = source == null ? "unknown" : source;
    }

    public void logDisplayResult(String result, long timestamp) {
        appendEntry("DSR", result, timestamp);
    }

    public PlaceInfo getRoute() {
        return route;
    }

    public SearchContext getAirport() {
        return airport;
    }

    public String getSource() {
        return source;
    }

    public void logEndInput(long timestamp) {
        appendEntry("EOI", "", timestamp);
    }

    public Location2 getAddress() {
        return address;
    }

    /**
     * Five address values are written to their address-* attributes; a null address changes
     * nothing.
     */
    private void logAddress(Location2 address) {
        if (address != null) {
            updateField("address-postalcode", address.getLabel());
            updateField("address-state", address.getDistrict());
            updateField("address-city", address.getState());
            updateField("address-street", address.getAirportName());
            updateField("address-cross-street", address.getCounty());
        }
    }

    /**
     * Uses route.getType() as the number of attributes to scan and updates only the first whose
     * source equals field; with no match nothing changes.
     */
    private void updateField(String field, String value) {
        int n = this.route.getType();
        for (int i = 0; i < n; i++) {
            if (this.route.getAttribute(i).getSource().equals(field)) {
                this.route.getAttribute(i).getKind();
                this.route.getAttribute(i).setText(value);
                break;
            }
        }
    }

    public void logBegin(String initialState, long timestamp) {
        appendEntry("BOS", initialState, timestamp);
    }

    /**
     * The request name goes into both the airport and local-search-poi attributes; the address
     * field keeps whatever an earlier call set.
     */
    public void setRoute(PlaceInfo route, SearchContext airport) {
        this.route = route;
        this.airport = airport;
        if (airport != null && airport.getRequest() != null) {
            updateField("airport", airport.getRequest().getName());
            updateField("local-search-poi", airport.getRequest().getName());
        }
    }

    public void logRequest(long timestamp) {
        appendEntry("ARQ", "", timestamp);
    }

    public void setRoute(PlaceInfo route, Location2 address) {
        this.route = route;
        this.address = address;
        logAddress(address);
    }

    public void logEnd(String action, long timestamp) {
        appendEntry("EOS", action, timestamp);
    }

    public void setRoute(MapLayerTypes routeManager, SearchContext airport) {
        // Assigning to the PlaceInfo field means MapLayerTypes is a PlaceInfo type, so these
        // overloads behave like the ones above.
        this.route = routeManager;
        this.airport = airport;
        if (airport != null && airport.getRequest() != null) {
            updateField("airport", airport.getRequest().getName());
            updateField("local-search-poi", airport.getRequest().getName());
        }
    }

    public String getLog() {
        return log.toString();
    }

    public void setRoute(MapLayerTypes routeManager, Location2 address) {
        this.route = routeManager;
        this.address = address;
        logAddress(address);
    }
}
