package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.Pair3;
import analytics.ResultSetWrapper;

/**
 * Event information
 * 
 */
public class Event implements LTKObject {

    /**
     * Every accessor except getInternalObject reads from this object, so a null internal makes
     * them throw NullPointerException.
     */
    private ResultSetWrapper internal;

    /**
     * Construct a event
     * @param internal The internal knowledge object
     */
    public Event(Object internal) {
        // The argument must be a ResultSetWrapper or null. Any other type throws
        // ClassCastException.
        this.internal = (ResultSetWrapper) internal;
    }

    /**
     * Get Event content information.
     * @return The EventContent object
     */
    public EventContent getEventContent() {
        return new EventContent(this.internal.getSource());
    }

    /**
     * Get FilterElement
     * 
     * @param index
     *            the filter element index
     * @return The filter element
     */
    public Pair3 getEventFilter(int index) {
        // Valid indexes run from 0 up to getEventFilterCount.
        return internal.getElement(index);
    }

    /**
     * Get the FilterElement number.
     * 
     * @return The filter number
     */
    public int getEventFilterCount() {
        // The count comes from getTypeCode of the wrapped object.
        return internal.getTypeCode();
    }

    /**
     * Get all event performance information
     * @param index The index of the EventPerformance
     * @return The EventPerformance @index of N(EventPerformance)
     */
    public EventPerformance getEventPerformance(int index) {
        // Each call builds a new EventPerformance around the item. Valid indexes run up to
        // getEventPerformancesCount.
        return new EventPerformance(internal.getItem(index));
    }

    /**
     * Get the number of event performances
     * @return The number of EventPerformance
     */
    public int getEventPerformancesCount() {
        return internal.getSize();
    }

    /**
     * Get FilterElement by name
     * @param name The filter element name
     * @return The filter element value
     */
    public String getFilter(String name) {
        return internal.getValue(name);
    }

    /**
     * Get the formatted text block.
     * @return The formatted text block
     */
    public FormattedTextBlock getFormattedTextBlock() {
        return new FormattedTextBlock(internal.getGeometry());
    }

    /**
     * Get internal knowledge object
     * @return the internal knowledge object
     */
    @Override
    public Object getInternalObject() {
        return internal;
    }

    /**
     * Get the MPAA rating
     * @return The MPAA rating
     */
    public String getMPAARating() {

        try {
            // Any exception, not only a null internal, is returned as null.
            return internal.getDescription();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Get the human readable name of this object.
     * @return The name
     */
    public String getName() {
        return internal.getCategory();
    }

    /**
     * Get the rating star.
     * @return The rating star
     */
    public int getRatingStar() {
        return internal.getCount();
    }

    /**
     * Get the URL of this object.
     * @return The URL
     */
    public String getUrl() {
        return internal.getLabel();
    }

    /**
     * has Rating 
     * @return The boolean flag
     */
    public boolean hasRating() {
        // Taken from isValid and independent of getRatingStar.
        return internal.isValid();
    }
}
