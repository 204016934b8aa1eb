package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.LayerState;

/**
 * EventPerformance contains information on a particular
 * performance/showing of the event.  and thus may contain multiple
 * start/stop times
 * 
 */
public class EventPerformance implements LTKObject {

    /**
     * Times and flags are passed straight through from this object with no conversion, so their
     * units are those of LayerState.
     */
    private LayerState internal;

    /**
     * Construct an Event performance
     * 
     * @param internal
     *            The internal knowledge object
     */
    public EventPerformance(Object internal) {
        // The argument must be a LayerState or null. Any other type throws ClassCastException.
        this.internal = (LayerState) internal;
    }

    /**
     * Get the end time
     * 
     * @return The end time
     */
    public long getEndTime() {
        return internal.getEndTime();
    }

    @Override
    public Object getInternalObject() {
        return internal;
    }

    /**
     * Get PerformanceDetail for some searching.
     * 
     * @param index
     *            The event performance index
     * @return The PerformanceDetail for searching
     */
    public Pair getPerformanceDetail(int index) {
        // A new Pair is built on every call. getPerformanceDetailsCount gives the valid index
        // range.
        return new Pair(internal.getEntry(index));
    }

    /**
     * Get PerformanceDetail Count
     * 
     * @return The PerformanceDetail number
     */
    public int getPerformanceDetailsCount() {
        return internal.getEntryCount();
    }

    /**
     * Get the start time
     * 
     * @return The start time
     */
    public long getStartTime() {
        return internal.getStartTime();
    }

    /**
     * Get the UTCOffset
     * 
     * @return The UTCOffset
     */
    public int getUtcOffset() {
        // The UTC offset is read from getVersion of the wrapped object.
        return internal.getVersion();
    }

    /**
     * Check if the performance lasts all day
     * 
     * @return The all day flag
     */
    public boolean isAllDay() {
        // The all-day flag is read from isEnabled.
        return internal.isEnabled();
    }

    /**
     * Check if the performance is for Bargain
     * 
     * @return The performance for Bargain
     */
    public boolean isBargainPerformance() {
        // The bargain flag is read from isLocked.
        return internal.isLocked();
    }

    /**
     * Check the indeterminate Time
     * 
     * @return The indeterminate time
     */
    public boolean isIndeterminateTime() {
        // The indeterminate-time flag is read from isRepeating.
        return internal.isRepeating();
    }
}
