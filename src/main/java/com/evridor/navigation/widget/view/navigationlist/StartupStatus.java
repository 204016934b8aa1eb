package com.evridor.navigation.widget.view.navigationlist;

/**
 * Enumerations for Startup Status
 */
enum StartupStatus {
    /**
     * When there is no road names data from LTK event
     */
    Unknown,
    /**
     * OffRoute startup maneuver
     */
    Startup,
    /**
     * None OffRoute startup maneuver
     */
    NoneStartup;

}
