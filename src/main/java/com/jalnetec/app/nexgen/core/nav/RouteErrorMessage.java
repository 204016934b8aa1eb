/*
 * Names the failures a route screen can be asked to show through showError.
 */
package com.jalnetec.app.nexgen.core.nav;

public enum RouteErrorMessage {
    MESSAGE_PLACE_INVALID,
    MESSAGE_REQUEST_GPS_FAILED,
    MESSAGE_REVGEO_TIMEOUT,
    MESSAGE_REVGEO_ERROR,
    MESSAGE_REVGEO_CANCELLED;
}
