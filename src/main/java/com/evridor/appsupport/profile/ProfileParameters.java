package com.evridor.appsupport.profile;

import com.evridor.common.data.Pair;

import analytics.Pair3;
import analytics.Preferences2;

/**
 * The keys to read and the key/value pairs to write in the user's profile on the server.
 */
public class ProfileParameters {
    private final Preferences2 parameters = new Preferences2();

    Preferences2 getParameters() {
        return parameters;
    }

    /**
     * Asks for the value of the pair's key.
     */
    public void addGetValue(Pair pair) {
        parameters.addPendingListener((Pair3) pair.getInternalObject());
    }

    /**
     * Stores the pair's value under its key.
     */
    public void addSetValue(Pair pair) {
        parameters.addListener((Pair3) pair.getInternalObject());
    }
}
