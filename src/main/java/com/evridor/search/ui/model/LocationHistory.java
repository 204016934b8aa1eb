/*
 * Holds the SQL schema and queries for a table of recent locations, together with a model that
 * turns a Place into a JSON string for the content column and back. Each row is unique by place
 * address and carries a timestamp that defaults to the local current time, which the queries use
 * to list newest first or find the oldest row. The JSON keys written by getJSONString are the same
 * four read by parseJSONString, so both must change together.
 */
package com.evridor.search.ui.model;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * LocationHistory Use to save user search history.
 */
public class LocationHistory {
    // SQlite Table Info
    static public String TABLE_NAME = "LocationHistory";
    /**
     * These names are non-final statics, but ALL_COLUMNS and every SQL string below are built from
     * them once at class load, so reassigning one later does not change those strings.
     */
    static public String COLUMN_ID = "table_id";
    static public String COLUMN_PLACE_ADDRESS = "place_address";
    static public String COLUMN_CONTENT = "content";
    static public String COLUMN_TIMESTAMP = "timestamp";
    /**
     * Cap value for the number of stored rows.
     */
    static public int MAX_LOCATION_HISTORY = 100;
    static public final String[] ALL_COLUMNS = {
            COLUMN_ID, COLUMN_PLACE_ADDRESS,COLUMN_CONTENT, COLUMN_TIMESTAMP
    };
    /**
     * The unique address column makes a second insert with the same address fail unless the caller
     * updates or removes the existing row.
     */
    static public final String CREATE_TABLE_LOCATION_HISTORY =
            "create table " + TABLE_NAME + "(" + COLUMN_ID +
            " integer primary key autoincrement, " +
            COLUMN_PLACE_ADDRESS + " text unique not null, " + COLUMN_CONTENT
            + " text not null, " + COLUMN_TIMESTAMP +
            " TIMESTAMP default (datetime('now', 'localtime')));";
    static public final String QUERY_COUNT_ALL =
            "select count(*) from " + TABLE_NAME;
    /**
     * Ascending timestamp with LIMIT 1 returns the single oldest row.
     */
    static public final String QUERY_FIND_OLDEST =
            "select * from " + TABLE_NAME +
                    " order by " + COLUMN_TIMESTAMP + " LIMIT 1";
    /**
     * Descending timestamp lists newest rows first.
     */
    static public final String QUERY_ALL =
            "select * from " + TABLE_NAME + " order by " + COLUMN_TIMESTAMP
                    + " desc ";
    /**
     * Returns only the id, at most one row, for checking whether an address is already stored.
     */
    static public final String QUERY_BY_PLACE_ADDRESS =
            "select " + COLUMN_ID + " from "
                    + TABLE_NAME + " where " + COLUMN_PLACE_ADDRESS +
                    "=? LIMIT 1";
    /**
     * The bound argument is a LIKE pattern, so the caller supplies any % wildcards.
     */
    static public final String QUERY_BY_KEYWORD =
            "select * from " + TABLE_NAME + " WHERE " +
                    COLUMN_PLACE_ADDRESS + " like ? order by " +
                    COLUMN_TIMESTAMP + " desc ";
    static public final String QUERY_DELETE_BY_ID =
            "delete from " + TABLE_NAME + " where " +
                    COLUMN_ID + "=?";

    private String id;
    private String name;
    private String distance;
    private Place place = null;

    public LocationHistory(){
    }
    /**
     * Null is rejected with an exception; malformed JSON is not, and leaves the fields unparsed.
     */
    public LocationHistory(String jsonString) {

        if (jsonString == null) {
            throw new IllegalArgumentException("invalid json string");
        }
        parseJSONString(jsonString);
    }

    /**
     * Get the distance.
     * @return the value of distance
     */
    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    /**
     * Serialize the place into a JSON string.
     */
    public String getJSONString() {
        // With no place the result is "{}"; if a put fails the result is null.
        String jsonString = null;
        try {
            JSONObject jsonObject = new JSONObject();
            if (place != null) {
                // Takes the name from the place, not from the name field, so setName alone is not
                // serialized.
                jsonObject.put("name", place.getName());
                jsonObject.put("mapLocation#lat", place.getLocation()
                        .getLatitude());
                jsonObject.put("mapLocation#lon", place.getLocation()
                        .getLongitude());
                jsonObject.put("mapLocation#address", place.getLocation()
                        .getAddress());
            }
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
        }
        return jsonString;
    }

    public String getName() {
        return name;
    }

    /**
     * Get the place.
     * @return the value of place
     */
    public Place getPlace() {
        return place;
    }

    /**
     * Set the distance.
     * @param distance
     *            new value of distance
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the place.
     * @param place
     *            new value of place
     */
    public void setPlace(Place place) {
        this.place = place;
    }

    private void parseJSONString(String jsonString) {
        try {
            // Only a JSON object is accepted here; the place is created before any key is read.
            JSONObject jsonObject = (JSONObject) new JSONTokener(jsonString)
                    .nextValue();
            if (jsonObject != null) {
                place = new Place();
                // getString and getDouble throw JSONException for a missing key, which the catch
                // below absorbs, so parsing stops at the first missing key and later fields stay
                // unset.
                name = jsonObject.getString("name");
                MapLocation ml = new MapLocation();
                ml.setLatLon(jsonObject.getDouble("mapLocation#lat"),
                        jsonObject.getDouble("mapLocation#lon"));
                ml.setAddress(jsonObject.getString("mapLocation#address"));

                place.setName(name);
                place.setLocation(ml);
            }
        } catch (JSONException e) {
        }
    }
}
