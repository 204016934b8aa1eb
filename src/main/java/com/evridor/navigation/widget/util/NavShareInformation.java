/*
 * Carries a snapshot of trip details behind the ShareInformation interface: the constructor sets
 * each final field once, and every getter returns its stored value unchanged, so an instance never
 * changes its references after construction.
 */
package com.evridor.navigation.widget.util;

import com.evridor.common.data.Place;
import com.evridor.navigation.widget.ShareInformation;

public class NavShareInformation implements ShareInformation {

    private final String currentRouteName;

    private final int tripRemainingTime;

    private final Place destination;

    private final boolean inTrafficArea;

    /**
     * Arguments are stored without checks, so a null route name or destination is returned as null
     * by its getter.
     */
    public NavShareInformation(String currentRouteName, int tripRemainingTime,
            Place destination, boolean inTrafficArea) {
        super();
        this.currentRouteName = currentRouteName;
        this.tripRemainingTime = tripRemainingTime;
        this.destination = destination;
        this.inTrafficArea = inTrafficArea;
    }

    @Override
    public String getCurrentRouteName() {
        return currentRouteName;
    }

    @Override
    public Place getDestination() {
        return destination;
    }

    @Override
    public boolean getInTrafficArea() {
        return inTrafficArea;
    }

    @Override
    public int getTripRemainingTime() {
        return tripRemainingTime;
    }


}
