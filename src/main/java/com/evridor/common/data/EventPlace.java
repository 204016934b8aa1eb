package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.ItemList;

/**
 * EventPlace object represents a venue.
 * The place object is primarily used to organize Event objects.
 * 
 */
public class EventPlace extends Place implements LTKObject {

    private ItemList internal;

    /**
     * Construct an event place.
     * 
     * @param internal
     *            The internal knowledge object
     */
    public EventPlace(Object internal) {
        // The same object goes to Place and is kept here, so it must be an ItemList. Otherwise
        // construction throws ClassCastException.
        super((ItemList) internal);
        this.internal = (ItemList) internal;
    }

    /**
     * Get the event object.
     * @param index The index of the Event object of N(Event)
     * @return The Event object for the given index
     */
    @Override
    public Event getEvent(int index) {
        // Events come from the photo entries of the ItemList, with a new Event built on each call.
        // getEventCount gives the valid index range.
        return new Event(this.internal.getPhoto(index));
    }

    /**
     * Get the Event object number.
     * @return The Event object count number
     */
    public int getEventCount() {
        return internal.getPhotoCount();
    }

    /**
     * Get internal object.
     * @return internal object
     */
    @Override
    public Object getInternalObject() {
        return internal;
    }

}
