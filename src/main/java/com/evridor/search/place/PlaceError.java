package com.evridor.search.place;

/**
 * The failure of a place store operation, handed to the place manager listeners (null on
 * success). Codes: 1 the store is full, 2 the storage failed, 4 the place was not found.
 */
public class PlaceError extends Exception {

    private final int errorCode;

    public PlaceError(int errorCode) {
        super("place error " + errorCode);
        this.errorCode = errorCode;
    }

    public PlaceError(int errorCode, Throwable cause) {
        super("place error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public int errorCode() {
        return errorCode;
    }
}
