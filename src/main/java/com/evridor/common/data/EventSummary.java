package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.PoiResultSet;

/**
 * EventSummary collects information on a particular view of the group of
 * AttractionAction objects.
 * 
 */
public class EventSummary implements LTKObject {
    private PoiResultSet resultSet;

    /**
     * Construct a EventSummary
     * @param internal the internal knowledge object
     */
    public EventSummary(Object internal) {
        // The argument must be a PoiResultSet or null. Any other type throws ClassCastException.
        resultSet = (PoiResultSet) internal;
    }

    /**
     * Get the category object. The is the category under which this view is
     * displayed.
     * 
     * @return the category under which this view is displayed
     */
    public Category getCategory() {
        // A new Category is built around the metadata on every call.
        return new Category(resultSet.getMetadata());
    }

    /**
     * Get the count.
     * 
     * @return The count
     */
    public int getCount() {
        // The count comes from getKind, not getItemCount, so it can differ from getFilterCount.
        return resultSet.getKind();
    }

    /**
     * Get a Pair object if there are multiple pairs stored.
     * @param index the index of the Pair.
     * @return the Pair object for the give index
     */
    public Pair getFilter(int index) {
        // Valid indexes run from 0 up to getFilterCount.
        return new Pair(resultSet.getItem(index));
    }

    /**
     * Get the value for a given key.
     * @param key The key of the Pair.
     * @return the corresponding value for the giving key.
     */
    public String getFilter(String key) {
        return resultSet.getAttribute(key);
    }

    /**
     * Get the number of Pair objects stored.
     * @return the number of Pair
     */
    public int getFilterCount() {
        return resultSet.getItemCount();
    }

    /**
     * Get internal object
     * @return internal object
     */
    @Override
    public Object getInternalObject() {
        return resultSet;
    }

    /**
     * Get the time of the action search result.
     * @return the time of the search result
     */
    public long getTime() {
        // The time is read from getRangeStart.
        return resultSet.getRangeStart();
    }

    /**
     * Get the type of this object.
     * 
     * @return the type of the action search results.
     */
    public String getType() {
        return resultSet.getLabel();
    }

    /**
     * Get the UTC offset of the time when the EventSummary is constructed.
     * @return The UTC offset
     */
    public long getUtcOffset() {
        // The UTC offset is read from getRangeEnd.
        return resultSet.getRangeEnd();
    }

}
