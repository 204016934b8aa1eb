package com.evridor.location;

/**
 * A location fix as the location provider delivers it to its listeners. It is the same fix as
 * {@link com.evridor.common.data.Location}, which holds all its fields, so a fix from here can be
 * passed wherever that one is taken.
 */
public class Location extends com.evridor.common.data.Location {

    public Location() {
        super();
    }

    /** Copies the fix. */
    public Location(com.evridor.common.data.Location location) {
        super(location);
    }
}
