/*
 * Prepares and starts guidance on the current active route when a controller and an active route
 * both exist, and otherwise does nothing. It reuses the route's own request, places it at the last
 * fix, and switches optional feature parameters on or off from the user preferences and the
 * transportation mode. It then marks the shared settings as navigating, starts the route request,
 * and notifies route cancellation. Any exception is caught and logged rather than passed on.
 */
package analytics;

class StartNavigationTask implements Runnable {
    final NavigationImpl navigation;

    /**
     * Initializes a new instance of the StartNavigationTask class.
     * @param navigation
     */
    StartNavigationTask(NavigationImpl navigation) {
        this.navigation = navigation;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to
     * create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     */
    public void run() {
        // A failure in any step, such as a null lastFix, is logged and leaves the later steps
        // undone.
        try {
            if (this.navigation.navController != null && this.navigation.activeRoute != null) {
                NavRequest request = this.navigation.activeRoute.getProfile();
                Location2 location = new Location2();
                // The request's place comes from the last fix, so lastFix must be set before this
                // task runs.
                location.setCoordinates(this.navigation.lastFix.getLatitude(), this.navigation.lastFix.getLongitude());
                Place2 place = new Place2();
                place.updateLocation(location);
                request.setPlace(place);
                request.setDataAccessor(this.navigation.activeRoute.getSettings());
                request.getParams().setBoolean(ParamStore.PARAM_KEY_17, false);
                request.getParams().setBoolean(ParamStore.PARAM_KEY_39, true);
                // Mode 3 never sets PARAM_KEY_19 to false and blocks every preference-driven
                // feature below.
                if (this.navigation.routeOptions.getTransportationMode() != 3) {
                    request.getParams().setBoolean(ParamStore.PARAM_KEY_19, false);
                }
                // Mode 2 also blocks overhead signs and lane guidance. With every preference on,
                // mode 2 sets keys 19 false and 23, 25, 26 and 33 true, but not 22 or 24.
                if (this.navigation.preferences.isOverheadSignEnabled() && this.navigation.routeOptions.getTransportationMode() != 3 && this.navigation.routeOptions.getTransportationMode() != 2) {
                    request.getParams().setBoolean(ParamStore.PARAM_KEY_22, true);
                }
                if ((this.navigation.preferences.isSpeedLimitAlertEnabled() || this.navigation.preferences.isSchoolZoneAlertEnabled() || this.navigation.preferences.isSpeedLimitSignEnabled()) && this.navigation.routeOptions.getTransportationMode() != 3) {
                    request.getParams().setBoolean(ParamStore.PARAM_KEY_23, true);
                }
                if (this.navigation.preferences.isLaneGuidanceEnabled() && this.navigation.routeOptions.getTransportationMode() != 3 && this.navigation.routeOptions.getTransportationMode() != 2) {
                    request.getParams().setBoolean(ParamStore.PARAM_KEY_24, true);
                }
                if (this.navigation.preferences.isNaturalGuidanceEnabled() && this.navigation.routeOptions.getTransportationMode() != 3) {
                    request.getParams().setBoolean(ParamStore.PARAM_KEY_25, true);
                    request.getParams().setBoolean(ParamStore.PARAM_KEY_26, true);
                    request.getParams().setBoolean(ParamStore.PARAM_KEY_33, true);
                }
                // The navigating flag is set before the route request is started.
                NavSettings.getInstance().setNavigating(true);
                this.navigation.navController.startRouteRequest(6, this.navigation.lastFix, this.navigation.activeRoute);
                this.navigation.notifyRouteCancelled();
            }
        } catch (Exception e) {
            Log2.logThrowable(e);
        }
    }
}
