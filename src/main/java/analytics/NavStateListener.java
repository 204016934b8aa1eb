/*
 * Receives callbacks from the navigation engine and turns them into notifications on the shared
 * NavigationImpl. onError records the status in navigation.state and reacts to a few codes.
 * onItemAddedWith is the main path: it reads the session's guidance data and an optional position
 * fix, asks navigation to update its lane, speed-limit, special-region, road-sign, street and
 * route values, and then notifies each listener group in a fixed order. It also reads and writes
 * navigation.previousState to decide when to rebuild the upcoming maneuver list.
 */
package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;

class NavStateListener
    implements LayerListener2
{
    final NavigationImpl navigation;

    NavStateListener(NavigationImpl navigation)
    {
        this.navigation = navigation;
    }

    /**
     * The status is stored before branching, so StateChangeTask and later callbacks see the new
     * value. Status 10 schedules a StateChangeTask on the dispatcher, status 3 cancels any detour
     * and then reports the route cancelled, and every other code is only stored.
     */
    public void onError(int i)
    {
        Log2.log("NavigationImpl: NavListener.onStateChange: status=" + i);
        navigation.state = i;
        if(navigation.state == 10)
            navigation.runOnDispatcher(new StateChangeTask(this));
        else
        if(navigation.state == 3)
        {
            navigation.cancelDetour();
            navigation.notifyRouteCancelled();
        }
    }

    /**
     * Builds Coordinates from the fix and casts accuracy and bearing to int, which drops any
     * fraction (for example 12.7 becomes 12), before notifying the SMM position listeners.
     */
    public void onRequest(LocationFix position)
    {
        Log2.log("NavigationImpl: NavListener.onExtrapolationUpdate");
        Coordinates coordinates = new Coordinates(position.getLatitude(), position.getLongitude());
        int i = (int)position.getAccuracy();
        int j = (int)position.getBearing();
        navigation.notifySmmPositionListeners(coordinates, i, j);
    }

    public void onItemAdded(NavigationSession NavigationSession)
    {
    }

    /**
     * position may be null, as it is when onItemUpdated calls this method; in that case position
     * values come from the guidance data instead.
     */
    public void onItemAddedWith(NavigationSession NavigationSession, LocationFix position)
    {
        Log2.log("NavigationImpl: NavListener.onNavUpdateCompleted");
        PositionData positiondata = NavigationSession.getGuidance();
        int j = (int)positiondata.getElapsedTime();
        // Speed is kept twice: truncated to int in k for the whole-number listener slots, and as a
        // double in d, which also feeds the upcoming maneuver list lookup.
        int k = (int)positiondata.getSpeed();
        double d = positiondata.getSpeed();
        String s = positiondata.getNextStreet();
        String s1 = positiondata.getManeuverSecondaryName();
        String s2 = null;
        String s3 = positiondata.getCurrentStreet();
        String s4 = positiondata.getCurrentRoadSecondaryName();
        // A missing or empty current street name falls back to the navigation's location string.
        if(s3 == null || s3.equals(""))
            s3 = navigation.getLocationString();
        // These are the defaults when there is no current maneuver: a distance of 0 and a
        // Coordinates built with no arguments.
        int i = 0;
        Coordinates coordinates = new Coordinates();
        // With a current maneuver, the exit number, distance and point come from it. Without one,
        // a destination's primary name replaces the current-street text, overriding the fallback
        // above.
        if(positiondata.getCurrentManeuver() != null)
        {
            if(positiondata.getCurrentManeuver().getDestination() != null)
                s2 = positiondata.getCurrentManeuver().getDestination().getExitNumber();
            i = (int)positiondata.getCurrentManeuver().getDistance();
            GeoPoint5 geopoint5 = positiondata.getCurrentManeuver().getPoint();
            coordinates = geopoint5 != null ? new Coordinates(geopoint5.latitude, geopoint5.longitude) : coordinates;
        } else
        if(positiondata.getDestination() != null)
            s3 = positiondata.getDestination().getPrimary();
        String s5 = positiondata.getDescription();
        int i1 = (int)positiondata.getManeuverHeading();
        double d1 = positiondata.getManeuverDistance();
        // Every update call here and below returns an action. All of them are computed before any
        // notification is sent, so each listener group sees the same update.
        NavUpdateAction navupdateaction = navigation.updateStreetName(positiondata.getLabel());
        NavUpdateAction2 navupdateaction2 = navigation.updateRouteName(positiondata.getStackedManeuverImageId());
        Coordinates coordinates1;
        int k1;
        double d2;
        // A live fix supplies the position, accuracy and bearing. Without one, the adjusted
        // guidance coordinates are used, the guidance latitude cast to int fills the accuracy
        // slot, and the guidance heading is used as the bearing.
        if(position != null)
        {
            coordinates1 = new Coordinates(position.getLatitude(), position.getLongitude());
            k1 = (int)position.getAccuracy();
            d2 = position.getBearing();
        } else
        {
            coordinates1 = new Coordinates(positiondata.getAdjustedLat(), positiondata.getAdjustedLon());
            k1 = (int)positiondata.getLatitude();
            d2 = positiondata.getHeading();
        }
        // A heading of exactly -999 is replaced by the bearing of the guidance geometry.
        if(d2 == -999D)
        {
            ZoomableViewport geopairdouble = positiondata.getGeometry();
            d2 = geopairdouble.getBearing();
        }
        // Lane data is passed only when the guidance reports it as visible; otherwise null is
        // passed.
        LaneGuidanceAction laneguidanceaction = navigation.updateLaneGuidance(
            positiondata.isVisible() ?  positiondata.getSource() : null);
        SpeedLimitAction speedlimitaction = navigation.updateSpeedLimit(positiondata);
        SpecialRegionAction specialregionaction = navigation.updateSpecialRegion(positiondata);
        RoadSignAction roadsignaction = navigation.updateRoadSign(positiondata);
        ManeuverList maneuverlist = null;
        // The maneuver list is rebuilt only when the guidance size differs from previousState,
        // which is updated first. For example, sizes 5 then 5 send a list once and then null.
        if(navigation.previousState != positiondata.getSize())
        {
            navigation.previousState = positiondata.getSize();
            RouteInformationImpl routeinformationimpl = new RouteInformationImpl(navigation.activeRoute);
            maneuverlist = routeinformationimpl.getUpcomingManeuverList(d);
        }
        // Order of notifications: navigation update, speed limit, special region, lane guidance,
        // road sign, position, maneuver and finally the combined event. The per-kind calls pass
        // navigation's stored info fields, not local values.
        navigation.notifyNavigationUpdateListeners(j, k, d, s3, s4, s2, s, s1, s5, i1, i, d1, coordinates1, coordinates, k1, (int)d2, navupdateaction, navupdateaction2, maneuverlist);
        navigation.notifySpeedLimitListeners(navigation.speedLimitInfo, speedlimitaction);
        navigation.notifySpecialRegionListeners(navigation.specialRegionInfo, specialregionaction);
        navigation.notifyLaneGuidanceListeners(navigation.laneInfo, laneguidanceaction);
        navigation.notifyRoadSignListeners(navigation.roadSignInfo, roadsignaction);
        navigation.notifyPositionUpdateListeners(i, d1, i1, coordinates1, k1, (int)d2, k, d, j);
        navigation.notifyManeuverUpdateListeners(navigation.maneuverUpdateListeners, s, s1, s2,
                                                     navigation.streetName, coordinates, s5, s3, s4, navigation.routeName, maneuverlist);
        // one bit per event kind that is set or cleared in this update
        int j1 = ((specialregionaction == SpecialRegionAction.NOTIFY_SPECIAL_INFORMATION ? 1 : 0) << 9) + ((specialregionaction ==  SpecialRegionAction.DISABLE_SPECIAL_INFORMATION ? 1 : 0) << 8) + ((roadsignaction == RoadSignAction.NOTIFY ? 1 : 0) << 7) +  ((roadsignaction == RoadSignAction.DISABLE ? 1 : 0) << 6) + ((speedlimitaction == SpeedLimitAction.NOTIFY_LIMIT_INFORMATION ? 1 : 0) << 5) +( (speedlimitaction == SpeedLimitAction.DISABLE_LIMIT_INFORMATION ? 1 : 0) << 4) + ((laneguidanceaction == LaneGuidanceAction.NOTIFY_LANE_INFORMATION ? 1 : 0) << 3) +  ((laneguidanceaction == LaneGuidanceAction.DISABLE_LANE_INFORMATION ? 1 : 0) << 2) +  ((navigation.trafficEvent != null ? 1 : 0) << 1);
        // Bit 0 is traffic information. Example: lane NOTIFY sets bit 3 (8), speed-limit DISABLE
        // sets bit 4 (16), and traffic information present sets bit 0 (1), so the mask is 25.
        j1 += navigation.trafficInfo != null ? 1 : 0;
        navigation.notifyNavEventListeners(j1, navigation.laneInfo, navigation.roadSignInfo, navigation.speedLimitInfo, navigation.specialRegionInfo, navigation.trafficEvent, navigation.trafficInfo);
        // Status 8 triggers a route reset only after every update notification above has been
        // sent.
        if(navigation.state == 8)
            navigation.notifyRouteReset();
    }

    /**
     * Reports route started when the guidance is not valid but is flagged, and route ended when it
     * is valid; if neither holds, nothing is reported.
     */
    public void onItemRemoved(NavigationSession NavigationSession)
    {
        Log2.log("NavigationImpl: NavListener.onPositionUpdated");
        PositionData positiondata = NavigationSession.getGuidance();
        if(!positiondata.isValid() && positiondata.isFlagged())
            navigation.notifyRouteStarted();
        else
        if(positiondata.isValid())
            navigation.notifyRouteEnded();
    }

    public void onItemUpdated(NavigationSession NavigationSession)
    {
        // Uses the full update path with no fix, so position, accuracy and heading come from the
        // guidance data.
        onItemAddedWith(NavigationSession, null);
    }

    public boolean isItemValid(NavigationSession NavigationSession)
    {
        Log2.log("NavigationImpl: NavListener.beforeUpdateRoute");
        // Approves every route update without checking the session.
        return true;
    }
}
