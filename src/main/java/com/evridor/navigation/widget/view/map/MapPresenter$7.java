/*
 * Builds two static lookup tables that turn enum constants into small consecutive case numbers:
 * one for EventID and one for MapSettings.ZoomingToAllType. Both tables are filled once, in the
 * static initializer, when the class is first used. A caller indexes a table with value.ordinal()
 * and branches on the number it gets back. Any slot whose constant was not given an entry holds 0,
 * the default value for an int array.
 */
package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.presenters.EventID;

class MapPresenter$7 {
    /**
     * Sized by EventID.values().length so every ordinal has a slot. For example,
     * DETOUR_START_BUTTON_PRESSED reads 1 and ARRIVAL reads 15, while any other EventID constant
     * reads 0.
     */
    static final int[] $SwitchMap$com$evridor$navigation$widget$presenters$EventID = new int[EventID.values().length];
    /**
     * Has no initializer here; the static block creates it before writing any entry, so it is
     * non-null once the class has initialized.
     */
    static final int[] $SwitchMap$com$evridor$navigation$widget$internal$MapSettings$ZoomingToAllType;

    static {
        // Each assignment has its own try so that a constant missing from the enum at run time
        // only skips that entry. The NoSuchFieldError is swallowed, the slot stays 0, and the rest
        // of the table still fills instead of class initialization failing.
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.DETOUR_START_BUTTON_PRESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.START_BUTTON_PRESSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.TAP_DETOUR_MINIMAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.CANCEL_DETOUR_RTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.NEW_ROUTE_SELECTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.END_TRIP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.TAP_RTS_MINIMAP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.TAP_OVERVIEW_MINIMAP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.DETOUR_RECEIVED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.ROUTE_RECEIVED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.RECALC_RECEIVED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.HEADER_HEIGHT_CHANGED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.UIVISIBLERANGE_CHANGED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.NEXT_MANEUVER_FLIPPER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$presenters$EventID[EventID.ARRIVAL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        // Created after all EventID entries and sized by ZoomingToAllType.values().length.
        // ZOOM_TO_FIT_SINGLE_ROUTE through ZOOM_NONE get 1 to 4 in the order written here,
        // whatever their ordinals are.
        $SwitchMap$com$evridor$navigation$widget$internal$MapSettings$ZoomingToAllType = new int[MapSettings.ZoomingToAllType.values().length];
        try {
            $SwitchMap$com$evridor$navigation$widget$internal$MapSettings$ZoomingToAllType[MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$internal$MapSettings$ZoomingToAllType[MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evridor$navigation$widget$internal$MapSettings$ZoomingToAllType[MapSettings.ZoomingToAllType.ZOOM_TO_POI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ZOOM_NONE gets its own number, 4, so a caller can tell it apart from a constant that
            // has no entry and reads 0.
            $SwitchMap$com$evridor$navigation$widget$internal$MapSettings$ZoomingToAllType[MapSettings.ZoomingToAllType.ZOOM_NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
