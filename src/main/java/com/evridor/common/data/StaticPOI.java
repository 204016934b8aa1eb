package com.evridor.common.data;

/**
 * A POI that the map shows by itself (a static POI of the map data), identified by its POI id
 * and name, with the region it stands in; a search request fetches its latest content.
 */
public class StaticPOI {

    private final String poiId;
    private final String name;
    private final SearchRegion searchRegion;

    public StaticPOI(String poiId, String name, SearchRegion searchRegion) {
        this.poiId = poiId;
        this.name = name;
        this.searchRegion = searchRegion;
    }

    /** A static POI as the map reports it (id, name and position). */
    public StaticPOI(com.evridor.map3d.model.StaticPOI poi) {
        this(poi.getId(), poi.getName(), new SearchRegion(poi.getLatitude(), poi.getLongitude()));
    }

    public String getPoiId() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public SearchRegion getSearchRegion() {
        return searchRegion;
    }
}
