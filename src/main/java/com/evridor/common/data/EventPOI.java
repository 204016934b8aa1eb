package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.ItemWrapper;
import analytics.SearchContext;

/**
 * EventPOI is a Search/View object  that represents information related specifically to the venues for events.
 * 
 */
public class EventPOI extends POI implements LTKObject {

    private ItemWrapper internal;

    /**
     * Construct a event poi.
     *  
     * @param internal The internal knowledge object.
     */
    public EventPOI(Object internal) {
        // The same object is passed to POI as a SearchContext and kept here as an ItemWrapper, so
        // it must be both. Otherwise construction throws ClassCastException.
        super((SearchContext)internal);
        this.internal = (ItemWrapper) internal;
    }

    /**
     * Get EventPlace object
     * 
     * @return The event place object
     */
    public EventPlace getEventPlace() {
        // A new EventPlace is built on every call.
        return new EventPlace(this.internal.getWrapped());
    }

    /**
     * Get the internal object.
     * @return the internal object
     */
    @Override
    public Object getInternalObject() {
        // Returns the object as held here, typed as ItemWrapper.
        return internal;
    }

}
