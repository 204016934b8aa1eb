package com.evridor.common.data;

import analytics.Range;

import com.evridor.common.LTKObject;

/**
 * The slice of a paged result (which part of all results a reply holds); its data is the
 * internal Range, which a request for the next page passes back to the server.
 */
public class ResultSlice implements LTKObject {

    private final Range range;

    public ResultSlice(Range range) {
        this.range = range;
    }

    public Object getInternalObject() {
        return range;
    }
}
