package com.evridor.appsupport.profile;

import com.evridor.common.data.Pair;

import java.util.Vector;

import analytics.NamedPair;

/**
 * The reply of a profile request: the values read and the values written.
 */
public class ProfileInformation {
    private final NamedPair profile;

    public ProfileInformation(NamedPair profile) {
        this.profile = profile;
    }

    /**
     * @return the key/value Pairs that were asked for, empty when there are none
     */
    public Vector getGetValues() {
        Vector values = new Vector();
        if (profile != null && profile.getPendingListeners() != null) {
            for (Object value : profile.getPendingListeners()) {
                values.add(new Pair(value));
            }
        }
        return values;
    }
}
