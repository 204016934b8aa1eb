/*
 * Maps a WidgetID value to a newly built presenter object through one static factory method,
 * getPresenter. Callers pass the widget identifier together with a NavuiContext. The method picks
 * a presenter class by switching on the identifier, constructs it, and returns it typed as
 * Presenter. The NavuiContext goes only to the four presenters whose constructors take it (route
 * details, navigation list, plan-route details and detour details) and is ignored for every other
 * identifier. No state is kept between calls, so each call yields a new instance, and an
 * identifier with no matching case comes back as null.
 */
package com.evridor.navigation.widget.view;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.Presenter;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.alert.AlertPresenter;
import com.evridor.navigation.widget.view.announcement.AnnouncementPresenter;
import com.evridor.navigation.widget.view.arrivalheader.ArrivalHeaderPresenter;
import com.evridor.navigation.widget.view.background.BackGroundPresenter;
import com.evridor.navigation.widget.view.currentroad.CurrentRoadPresenter;
import com.evridor.navigation.widget.view.detourretry.DetourRetryPresenter;
import com.evridor.navigation.widget.view.errorhandle.ErrorHandlePresenter;
import com.evridor.navigation.widget.view.footer.arrival.ArrivalFooterPresenter;
import com.evridor.navigation.widget.view.footer.nav.NavFooterPresenter;
import com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterPresenter;
import com.evridor.navigation.widget.view.footer.planroute.PlanRouteFooterPresenter;
import com.evridor.navigation.widget.view.footer.request.RequestFooterPresenter;
import com.evridor.navigation.widget.view.footer.rts.RouteSelectionFooterPresenter;
import com.evridor.navigation.widget.view.footer.rts.detour.DetourRTSFooterPresenter;
import com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterPresenter;
import com.evridor.navigation.widget.view.footer.startingnav.detour.DetourStartingFooterPresenter;
import com.evridor.navigation.widget.view.laneguidance.LaneGuidancePresenter;
import com.evridor.navigation.widget.view.map.MapPresenter;
import com.evridor.navigation.widget.view.menu.OverflowMenuPresenter;
import com.evridor.navigation.widget.view.minimap.locateme.LocateMeMiniMapPresenter;
import com.evridor.navigation.widget.view.minimap.nav.NavMiniMapPresenter;
import com.evridor.navigation.widget.view.minimap.overview.OverviewMiniMapPresenter;
import com.evridor.navigation.widget.view.minimap.ped.PedMiniMapPresenter;
import com.evridor.navigation.widget.view.minimap.rts.RTSMiniMapPresenter;
import com.evridor.navigation.widget.view.minimap.unlocked.UnlockedMiniMapPresenter;
import com.evridor.navigation.widget.view.navigationlist.NavigationListPresenter;
import com.evridor.navigation.widget.view.navretry.NavRetryPresenter;
import com.evridor.navigation.widget.view.nextmaneuver.NextManeuverPresenter;
import com.evridor.navigation.widget.view.nogps.NoGpsPresenter;
import com.evridor.navigation.widget.view.nogps.timeout.NoGpsTimeOutPresenter;
import com.evridor.navigation.widget.view.pedrecalc.PedRecalcPresenter;
import com.evridor.navigation.widget.view.prefetch.MapPrefetchPresenter;
import com.evridor.navigation.widget.view.recalconcall.RecalcOnCallTextPresenter;
import com.evridor.navigation.widget.view.routedetailslist.RouteDetailsListPresenter;
import com.evridor.navigation.widget.view.routedetailslist.detour.DetourDetailsListPresenter;
import com.evridor.navigation.widget.view.routedetailslist.planroute.PlanRouteDetailsListPresenter;
import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionHeaderPresenter;
import com.evridor.navigation.widget.view.routeselectheader.detour.DetourRTSHeaderPresenter;
import com.evridor.navigation.widget.view.sar.SARPresenter;
import com.evridor.navigation.widget.view.speedlimits.SpeedLimitsPresenter;
import com.evridor.navigation.widget.view.stackedmaneuver.StackedManeuverPresenter;
import com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderPresenter;
import com.evridor.navigation.widget.view.tovheader.pedestrian.PedestrianTripOverviewHeaderPresenter;
import com.evridor.navigation.widget.view.uncertainmapheader.UncertainMapHeaderPresenter;

/**
 * Holds only a static method and no fields, so it is used without creating an instance. A WidgetID
 * constant that has no matching case in the switch below makes getPresenter return null for that
 * constant.
 */
public class WidgetHelper {
    /**
     * Builds the presenter with a single switch: the matched case assigns a new object to the
     * local variable and breaks out, and the shared return hands that object back. For example,
     * MAP yields a new MapPresenter and navuiContext goes unused, whereas NAVIGATION_LIST yields a
     * NavigationListPresenter constructed with navuiContext. Because nothing is cached, two calls
     * with the same identifier give two distinct presenter objects.
     */
    public static Presenter getPresenter(WidgetID widgetID, NavuiContext navuiContext) {
        // Starts as null so that any identifier not matched below falls through the default branch
        // and is returned as null. Declaring it as PresenterBase lets every case share one
        // variable, while the method still returns it as a Presenter.
        PresenterBase presenter = null;
        // Switching on an enum reference throws NullPointerException when widgetID is null, so
        // callers must pass a non-null identifier. The break after every case stops one match from
        // falling into the next constructor.
        switch (widgetID) {
            case MAP:
                presenter = new MapPresenter();
                break;
            case ANNOUNCER:
                presenter = new AnnouncementPresenter();
                break;
            case REQUEST_FOOTER:
                presenter = new RequestFooterPresenter();
                break;
            case ROUTE_SELECT_HEADER:
                presenter = new RouteSelectionHeaderPresenter();
                break;
            case ROUTE_SELECT_FOOTER:
                presenter = new RouteSelectionFooterPresenter();
                break;
            case UNCERTAINMAP_HEADER:
                presenter = new UncertainMapHeaderPresenter();
                break;
            case NEXT_MANEUVER:
                presenter = new NextManeuverPresenter();
                break;
            case SAR:
                presenter = new SARPresenter();
                break;
            case LANE_GUIDANCE:
                presenter = new LaneGuidancePresenter();
                break;
            case NAV_FOOTER:
                presenter = new NavFooterPresenter();
                break;
            case NAV_LOADING_FOOTER:
                presenter = new NavLoadingFooterPresenter();
                break;
            case OVERFLOW_MENU:
                presenter = new OverflowMenuPresenter();
                break;
            case CURRENTROAD:
                presenter = new CurrentRoadPresenter();
                break;
            case NAV_RETRY:
                presenter = new NavRetryPresenter();
                break;
            case DETOUR_RETRY:
                presenter = new DetourRetryPresenter();
                break;
            case ERROR_HANDLE:
                presenter = new ErrorHandlePresenter();
                break;
            case STACKED_MANEUVER:
                presenter = new StackedManeuverPresenter();
                break;
            // The mini-map cases, here and at MINI_MAP_RTS and MINI_MAP_OVERVIEW further down,
            // each map to a separate presenter class rather than to one shared class.
            case MINI_MAP_NAV:
                presenter = new NavMiniMapPresenter();
                break;
            case MINI_MAP_LOCATEME:
                presenter = new LocateMeMiniMapPresenter();
                break;
            case MINI_MAP_UNLOCKED:
                presenter = new UnlockedMiniMapPresenter();
                break;
            case MINI_MAP_PED:
                presenter = new PedMiniMapPresenter();
                break;
            case TRIP_OVERVIEW_HEADER:
                presenter = new TripOverviewHeaderPresenter();
                break;
            case PEDESTRIAN_TRIP_OVERVIEW_HEADER:
                presenter = new PedestrianTripOverviewHeaderPresenter();
                break;
            case STARTINGNAV_FOOTER:
                presenter = new StartingNavFooterPresenter();
                break;
            // This case and the NAVIGATION_LIST, PLAN_ROUTE_DETAILS_LIST and
            // DETOUR_ROUTE_DETAILS_LIST cases are the only ones that receive navuiContext. A null
            // context is passed straight into these constructors, and what happens then is up to
            // those classes.
            case ROUTE_DETAILS_LIST:
                presenter = new RouteDetailsListPresenter(navuiContext);
                break;
            case NAVIGATION_LIST:
                presenter = new NavigationListPresenter(navuiContext);
                break;
            case SPEED_LIMITS:
                presenter = new SpeedLimitsPresenter();
                break;
            case NO_GPS:
                presenter = new NoGpsPresenter();
                break;
            case PED_RECALC:
                presenter = new PedRecalcPresenter();
                break;
            case ALERT:
                presenter = new AlertPresenter();
                break;
            case ARRIVAL_FOOTER:
                presenter = new ArrivalFooterPresenter();
                break;
            case ARRIVAL_HEADER:
                presenter = new ArrivalHeaderPresenter();
                break;
            case MINI_MAP_RTS:
                presenter = new RTSMiniMapPresenter();
                break;
            case MINI_MAP_OVERVIEW:
                presenter = new OverviewMiniMapPresenter();
                break;
            case PLAN_ROUTE_FOOTER:
                presenter = new PlanRouteFooterPresenter();
                break;
            case PLAN_ROUTE_DETAILS_LIST:
                presenter = new PlanRouteDetailsListPresenter(navuiContext);
                break;
            // Each detour identifier here and below constructs its own class, separate from the
            // class that its non-detour counterpart builds.
            case DETOUR_ROUTE_DETAILS_LIST:
                presenter = new DetourDetailsListPresenter(navuiContext);
                break;
            case DETOUR_ROUTE_SELECT_FOOTER:
                presenter = new DetourRTSFooterPresenter();
                break;
            case DETOUR_ROUTE_SELECT_HEADER:
                presenter = new DetourRTSHeaderPresenter();
                break;
            case DETOUR_STARTING_FOOTER:
                presenter = new DetourStartingFooterPresenter();
                break;
            case RECALC_ON_CALL_TEXT:
                presenter = new RecalcOnCallTextPresenter();
                break;
            case PREFETCH:
                presenter = new MapPrefetchPresenter();
                break;
            case NO_GPS_TIME_OUT:
                presenter = new NoGpsTimeOutPresenter();
                break;
            case BACKGROUND_HANDLE:
                presenter = new BackGroundPresenter();
                break;
            // An identifier without a case, including any constant later added to WidgetID, leaves
            // presenter null. No exception is raised here, so the caller has to handle a null
            // result.
            default:
                break;
        }
        // Returns either the single newly constructed presenter or null. This method does not
        // store or register the object anywhere, so the caller holds the only reference to it.
        return presenter;
    }
}
