package com.evridor.common.data;

/**
 * The traffic colours of route segments, from free flow to heavy congestion; the ordinal is the
 * colour index that a {@link ColorSegment} of the route carries.
 */
public enum ColorSegment$COLORS {
    GREEN,
    YELLOW,
    RED
}
