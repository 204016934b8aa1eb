package com.evridor.navigation.widget;

import com.evridor.common.data.Place;

/**
 * What the navigation session offers for sharing a trip: the route's name, the time left, the
 * destination and whether the route runs through traffic.
 */
public interface ShareInformation {
    String getCurrentRouteName();

    Place getDestination();

    boolean getInTrafficArea();

    int getTripRemainingTime();
}
