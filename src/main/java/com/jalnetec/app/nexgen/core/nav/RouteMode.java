/*
 * The three screens a route view can show, passed along with source and destination cards.
 */
package com.jalnetec.app.nexgen.core.nav;

public enum RouteMode {
    MODE_PREFERENCE, MODE_PLAN_ROUTE, MODE_ROUTE_OPTIONS
}
