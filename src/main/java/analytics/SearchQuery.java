/*
 * Collects the parameters, locations and status flags of one search query. Parameters are
 * VoiceInput entries kept unique by getSource: putParam replaces an entry with the same source in
 * place or appends a new one, so order follows first insertion. The template constructors copy a
 * MapLayerTypes layer's parameters and take its description as hint. They then add either one
 * updated entry or address fields taken from a Location2.
 */
package analytics;

import java.util.Vector;

/**
 * Search query data.
 */
public class SearchQuery
{
    private String id;
    private Vector params = new Vector(1);
    private String title;
    private Vector locations = new Vector(1);
    private String source = "unknown";
    private ZoomableViewport request;
    private boolean partial = false;
    private boolean complete = false;
    private String hint = "";

    /**
     * Layer parameters go in first, so theUpdatedData, added after them, replaces any layer entry
     * with the same source.
     */
    public SearchQuery(String theId, MapLayerTypes theLayer, VoiceInput theUpdatedData)
    {
        if (theUpdatedData == null) {
            throw new IllegalArgumentException("Updated data cannot be null");
        }
        id = theId;
        hint = theLayer.getDescription();
        addParams(theLayer);
        putParam(theUpdatedData);
    }

    public SearchQuery(String theId, MapLayerTypes theLayer, Location2 theLocation)
    {
        if (theLocation == null) {
            throw new IllegalArgumentException("Selected location cannot be null");
        }

        id = theId;
        hint = theLayer.getDescription();
        addParams(theLayer);
        addLocationFields(theLayer, theLocation);
    }

    /**
     * Adds theParam directly and skips the duplicate check that putParam makes.
     */
    public SearchQuery(String theId, VoiceInput theParam)
    {
        id = theId;
        params.addElement(theParam);
    }

    public SearchQuery(String theId)
    {
        id = theId;
    }

    /**
     * Wraps a name and value as a VoiceInput and merges it through putParam, replacing an existing
     * entry whose source matches.
     */
    private void addPair(String theName, String theValue)
    {
        VoiceInput param = new VoiceInput(theName);
        param.setCaption(theValue);
        putParam(param);
    }

    private void addParams(ParamList theList)
    {
        int count = theList.getParamCount();
        for (int param = 0; param < count; ++param) {
            putParam(theList.getParam(param));
        }
    }

    /**
     * Each address level adds its own field plus all coarser ones: postalcode from getLabel, state
     * from getDistrict, city from getState, street from getAirportName and cross-street from
     * getCounty. For example, address-city yields three pairs, and an unknown type adds nothing.
     */
    private void addLocationFields(MapLayerTypes theTemplate, Location2 theLocation)
    {
        String type = theTemplate.getTileFormat().getType();
        if (type.equals("address-postalcode")) {
            addPair("address-postalcode", theLocation.getLabel());
        } else if (type.equals("address-state")) {
            addPair("address-postalcode", theLocation.getLabel());
            addPair("address-state", theLocation.getDistrict());
        } else if (type.equals("address-city")) {
            addPair("address-postalcode", theLocation.getLabel());
            addPair("address-state", theLocation.getDistrict());
            addPair("address-city", theLocation.getState());
        } else if (type.equals("address-street")) {
            addPair("address-postalcode", theLocation.getLabel());
            addPair("address-state", theLocation.getDistrict());
            addPair("address-city", theLocation.getState());
            addPair("address-street", theLocation.getAirportName());
        } else if (type.equals("address-cross-street")) {
            addPair("address-postalcode", theLocation.getLabel());
            addPair("address-state", theLocation.getDistrict());
            addPair("address-city", theLocation.getState());
            addPair("address-street", theLocation.getAirportName());
            addPair("address-cross-street", theLocation.getCounty());
        }
    }

    private int indexOfEntry(VoiceInput theEntry)
    {
        return indexOfKey(theEntry.getSource());
    }

    /**
     * Linear scan by exact source match; -1 means absent, which putParam treats as an append.
     */
    private int indexOfKey(String theKey)
    {
        for (int index = 0, count = params.size(); index < count; ++index) {
            if (((VoiceInput) params.elementAt(index)).getSource().equals(theKey)) {
                return index;
            }
        }
        return -1;
    }

    public String getTitle()
    {
        return title;
    }

    public VoiceInput getParam(int theIndex)
    {
        return (VoiceInput) params.elementAt(theIndex);
    }

    public void setTitle(String theTitle)
    {
        title = theTitle;
    }

    /**
     * The timestamp goes through LocationEntry, which converts it with GpsTime before storing it.
     */
    public void addLocation(Location2 theLocation, long theTimeStamp, int theEntryType)
    {
        LocationEntry entry = new LocationEntry(theLocation, theTimeStamp, theEntryType);
        locations.addElement(entry);
    }

    public void setRequest(ZoomableViewport theRequest)
    {
        request = theRequest;
    }

    public void setPartial(boolean thePartial)
    {
        partial = thePartial;
    }

    public int getParamCount()
    {
        return params.size();
    }

    public void setSource(String theSource)
    {
        // Null falls back to the same "unknown" default the field starts with.
        source = (theSource != null) ? theSource : "unknown";
    }

    /**
     * Sets complete independently of partial, so both flags may be true at once.
     */
    public void setComplete(boolean thePartial)
    {
        complete = thePartial;
    }

    public LocationEntry getLocation(int theIndex)
    {
        return (LocationEntry) locations.elementAt(theIndex);
    }

    public String getId()
    {
        return id;
    }

    public String getSource()
    {
        return source;
    }

    public int getLocationCount()
    {
        return locations.size();
    }

    public ZoomableViewport getRequest()
    {
        return request;
    }

    public boolean isPartial()
    {
        return partial;
    }

    public boolean isComplete()
    {
        return complete;
    }

    public String getHint()
    {
        return hint;
    }

    /**
     * A replacement keeps the old position: params [a, b] plus a new a gives [a', b]. The count
     * grows only for a new source.
     */
    public void putParam(VoiceInput theEntry)
    {
        int index = indexOfEntry(theEntry);
        if (index == -1) {
            params.addElement(theEntry);
        } else {
            params.setElementAt(theEntry, index);
        }
    }

}
