/*
 * On each pass, when speed cameras are enabled, the data option is 1 and a route exists, tracks
 * the camera entry at the current index in the map view's location list and decides whether it is
 * within announcement range. checkPosition skips entries the next segment has passed.
 * computeSegment projects an entry onto its polyline segment and stores route distances in the
 * location state. advanceIndex steps to the next entry and deactivates the route state at the end
 * of the list. process then sets the finished, arrived and paused flags and the camera's
 * visibility.
 */
package analytics;

public class SpeedCameraHandler extends BaseProcessor {
    SpeedCameraHandler(ResourceSource2 resourceSource) {
        super(resourceSource);
    }

    /**
     * Resetting the fix type to -1 makes checkPosition call computeSegment for the new entry.
     * Reaching the list size deactivates the route state, which callers test before going on.
     */
    private void advanceIndex(LocationState locationState, MapSession session) {
        locationState.setFixType(-1);
        locationState.setBearing(-1.0D);
        int nextIndex = locationState.getQuality() + 1;
        locationState.setQuality(nextIndex);
        if (nextIndex >= session.getMapView().getLocations().size())
            session.getRouteState().setActive(false);
    }

    /**
     * Returns false past the end of the list or when the segment endpoints coincide. An entry
     * without extra data returns true and leaves the fix type at -1. Otherwise it records the
     * entry's leg (fix type) and point index (satellites) and projects the entry onto that
     * segment.
     */
    private boolean computeSegment(LocationState locationState, MapSession session) {
        if (locationState.getQuality() >= session.getMapView().getLocations().size()) {
            return false;
        }
        GeoLocation location = (GeoLocation) session.getMapView().getLocations().elementAt(locationState.getQuality());

        if (location.getExtra() != null) {
            double[] startLat = new double[1];
            double[] startLon = new double[1];
            double[] endLat = new double[1];
            double[] endLon = new double[1];
            double[] projectedLat = new double[1];
            double[] projectionExtra = new double[1];
            double[] projectedLon = new double[1];
            double[] startAttr1 = new double[1];
            double[] startAttr2 = new double[1];
            double[] endAttr1 = new double[1];
            double[] endAttr2 = new double[1];
            double[] bearingOut = new double[1];
            double[] segmentDistance = new double[1];
            locationState.setInfo(location);
            locationState.setSatellites(location.getExtra().getLimit());
            locationState.setFixType(location.getExtra().getPendingCount());
            Polyline2 polyline = session.getSettings().getLegAt(locationState.getFixType()).getLayerType();
            polyline.getPoint(locationState.getSatellites(), startLat, startLon, startAttr1, startAttr2);
            polyline.getPoint(locationState.getSatellites() + 1, endLat, endLon, endAttr1, endAttr2);
            // a segment of zero length cannot be projected on
            if ((startLat[0] == endLat[0]) && (startLon[0] == endLon[0]))
                return false;
            int side = EarthVector.nearestArcPoint(location.getLocation().getLatitude(), location.getLocation().getLongitude(),
                    startLat[0], startLon[0],
                    endLat[0], endLon[0],
                    projectedLat, projectedLon, projectionExtra);
            locationState.setBearing(GeoMath.distanceAndBearing(endLat[0],
                    endLon[0], projectedLat[0],
                    projectedLon[0], bearingOut));
            if (side > 0)
                locationState.setBearing(-locationState.getBearing());

            locationState.setSpeed(RouteUtil.remainingDistance(
                    locationState.getFixType(), locationState.getSatellites(), locationState.getBearing(),
                    (RouteReply) session.getSettings()));
            RouteUtil.accumulateRemaining(this.requestTracker, session, locationState.getFixType(), segmentDistance, null);
            locationState.setAccuracy(segmentDistance[0]);
            // Accuracy ends as the accumulated segment distance plus the remaining distance stored
            // in speed; checkPosition subtracts it from the position.
            locationState.setAccuracy(locationState.getAccuracy() + locationState.getSpeed());
        }
        return true;
    }

    void checkPosition(NumericState position, MapSession session) {
        LocationState locationState = session.getRouteState().getRoute();
        NumericState nextSegment = ((NavigationState) session.getGuidance()).getNextSegment();
        // the current camera lies behind the next segment: move on to the following one
        if ((locationState.getFixType() != -1) && ((nextSegment.getIndex() > locationState.getFixType()) ||
                (nextSegment.getIndex() == locationState.getFixType()) && (nextSegment.getCount() > locationState.getSatellites()))) {
            advanceIndex(locationState, session);
            if (!session.getRouteState().isActive())
                return;
        }
        boolean valid;
        // A fix type of -1 means the entry has not been projected yet; otherwise the stored
        // accuracy is reused.
        if (locationState.getFixType() == -1)
            valid = computeSegment(locationState, session);
        else
            valid = true;
        if (valid) {
            // Weight 500, duration 20 and accuracy 400 give 120, which is still ahead. A negative
            // result counts as passed and advances the index, so one call advances at most twice.
            locationState.setBearing(position.getWeight() + position.getDuration() - locationState.getAccuracy());
            if (locationState.getBearing() < 0.0D)
                valid = false;
        }
        if (!valid)
            advanceIndex(locationState, session);
    }

    @Override
    public void process(ZoomableViewport viewport, MapSession mapSession, LayerListener2 listener) {
        super.process(viewport, mapSession, listener);

        if ((this.requestTracker.isSpeedCamerasEnabled()) && (mapSession.getProfile().getRouteInfo().getDataOption() == 1) && (mapSession.getRouteState().getRoute() != null)) {
            RouteState routeState = mapSession.getRouteState();
            NavigationState navigationState = (NavigationState) mapSession.getGuidance();
            // Arrived and finished are cleared first so that they reflect only this pass.
            navigationState.setArrived(false);
            routeState.setFinished(false);
            MapSettings5 routeLeg = navigationState.getSegment();

            double currentSpeed = navigationState.getCurrentSpeed();
            // A turn type of 7 skips all the camera handling below.
            short turnType = RouteUtil.getTurnTypeFor(navigationState.getKey().getIndex() == -1 && !navigationState.isRecalculating()
                    ? "OR." : routeLeg.getLabel());

            checkPosition(navigationState.getNextSegment(), mapSession);
            LocationState locationState = routeState.getRoute();
            if ((routeState.isActive()) && (turnType != 7)) {
                routeState.setProgress(locationState.getBearing());
                // Range is the larger of the speed-based segmentTime value and the configured
                // camera distance; for example, 150 and 300 give 300.
                double announceDistance = Math.max(RouteUtil.segmentTime(this.requestTracker, currentSpeed, (short) 6, (short) 8),
                        this.requestTracker.getSpeedCamDistance());
                if ((locationState.getBearing() <= announceDistance) && (locationState.getBearing() >= 0.0D)) {
                    routeState.setFinished(true);
                    routeState.setDistance(((GeoLocation) mapSession.getMapView().getLocations().elementAt(locationState.getQuality())).getLon());
                }

                DebugLog.logFlag2048Level8("Speed Camera announcement distance: " + announceDistance);
                GeoLocation camera = locationState.getInfo();
                // Only for a primary, non-secondary entry, which is then disabled. While
                // navigation is active, paused alternates: the first pass sets it and the next
                // pass shows the camera. When navigation is inactive, paused and arrived are
                // cleared.
                if ((camera != null) && (camera.primary) && (!camera.secondary)) {
                    camera.setEnabled(false);
                    double viewportValue = viewport.getLongitude2();
                    double cameraDistance = ((GeoLocation) mapSession.getMapView().getLocations().elementAt(locationState.getQuality())).getLon();
                    navigationState.setArrived(viewportValue > cameraDistance);
                    routeState.setDistance(cameraDistance);
                    if ((routeState.isPaused()) && (navigationState.isActive()))
                        camera.setVisible(true);
                    else if ((!routeState.isPaused()) && (navigationState.isActive())) {
                        navigationState.setArrived(false);
                        routeState.setPaused(true);
                    } else {
                        routeState.setPaused(false);
                        navigationState.setArrived(false);
                    }
                }
                if ((camera != null) && (!camera.primary) && (routeState.isFinished()))
                    camera.setEnabled(true);
            }
        }
    }
}
