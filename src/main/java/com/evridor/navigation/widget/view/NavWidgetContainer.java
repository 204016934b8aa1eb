/*
 * Hosts a set of navigation UI widgets inside one FrameLayout and gives callers access to them by
 * WidgetID. Every constructor runs initView. initView inflates a single layout, attaches it full
 * size, and stores each widget, either found in that layout by id or built directly with the
 * context. getWidget then reads those fields, mapping each WidgetID to one of them through a
 * switch. The container also keeps a list of EventListener objects and, on each configuration
 * change, sends every one of them a CONFIGURATION_CHANGED PresenterEvent with the container as its
 * source.
 */
package com.evridor.navigation.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.alert.AlertWidget;
import com.evridor.navigation.widget.view.arrivalheader.ArrivalHeaderWidget;
import com.evridor.navigation.widget.view.currentroad.CurrentRoadWidget;
import com.evridor.navigation.widget.view.detourretry.DetourRetryWidget;
import com.evridor.navigation.widget.view.errorhandle.ErrorHandleWidget;
import com.evridor.navigation.widget.view.footer.arrival.ArrivalFooterWidget;
import com.evridor.navigation.widget.view.footer.nav.NavFooterWidget;
import com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterWidget;
import com.evridor.navigation.widget.view.footer.planroute.PlanRouteFooterWidget;
import com.evridor.navigation.widget.view.footer.request.RequestFooterWidget;
import com.evridor.navigation.widget.view.footer.rts.RouteSelectionFooterWidget;
import com.evridor.navigation.widget.view.footer.rts.detour.DetourRTSFooterWidget;
import com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterWidget;
import com.evridor.navigation.widget.view.footer.startingnav.detour.DetourStartingFooterWidget;
import com.evridor.navigation.widget.view.laneguidance.LaneGuidanceWidget;
import com.evridor.navigation.widget.view.map.BubbleLayerWidget;
import com.evridor.navigation.widget.view.menu.OverflowMenuWidget;
import com.evridor.navigation.widget.view.minimap.locateme.LocateMeMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.nav.NavMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.overview.OverviewMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.ped.PedMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.rts.RTSMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.unlocked.UnlockedMiniMapWidget;
import com.evridor.navigation.widget.view.navigationlist.NavigationListWidget;
import com.evridor.navigation.widget.view.navretry.NavRetryWidget;
import com.evridor.navigation.widget.view.nextmaneuver.NextManeuverWidget;
import com.evridor.navigation.widget.view.nogps.NoGpsWidget;
import com.evridor.navigation.widget.view.pedrecalc.PedRecalcWidget;
import com.evridor.navigation.widget.view.recalconcall.RecalcOnCallTextWidget;
import com.evridor.navigation.widget.view.routedetailslist.RouteDetailsListWidget;
import com.evridor.navigation.widget.view.routedetailslist.detour.DetourDetailsListWidget;
import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionHeaderWidget;
import com.evridor.navigation.widget.view.routeselectheader.detour.DetourRTSHeaderWidget;
import com.evridor.navigation.widget.view.sar.SARWidget;
import com.evridor.navigation.widget.view.speedlimits.SpeedLimitsWidget;
import com.evridor.navigation.widget.view.stackedmaneuver.StackedManeuverWidget;
import com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderWidget;
import com.evridor.navigation.widget.view.tovheader.pedestrian.PedestrianTripOverviewHeaderWidget;
import com.evridor.navigation.widget.view.uncertainmapheader.UncertainMapHeaderWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavWidgetContainer extends FrameLayout
{
	/**
	 * Neither the constructors nor initView set this field, so until something assigns it, it
	 * holds Java's default null.
	 */
	private NavigationController controller;

	/**
	 * Each widget field is filled once during construction, and getWidget hands it out unchanged,
	 * so every call for a given WidgetID returns the same instance.
	 */
	private NavRetryWidget navRetryWidget;
	private AlertWidget alertWidget;
	private StackedManeuverWidget stackedManeuverWidget;
	private StartingNavFooterWidget startingNavFooterWidget;
	private NextManeuverWidget nextManeuverWidget;
	private RouteSelectionHeaderWidget routeSelectionHeaderWidget;
	private UncertainMapHeaderWidget uncertainMapHeaderWidget;
	private RouteSelectionFooterWidget routeSelectionFooterWidget;
	private RequestFooterWidget requestFooterWidget;
	private NavFooterWidget navFooterWidget;
	private NavLoadingFooterWidget navLoadingFooterWidget;
	private OverflowMenuWidget menuWidget;
	private LocateMeMiniMapWidget locatemeMiniMapWidget;
	private UnlockedMiniMapWidget unlockedMiniMapWidget;
	private NavMiniMapWidget navMiniMapWidget;
	private PedMiniMapWidget pedMiniMapWidget;
	private RTSMiniMapWidget rtsMiniMapWidget;
	private CurrentRoadWidget currentRoadWidget;
	private ErrorHandleWidget errorHandleWidget;
	private DetourRetryWidget detourRetryWidget;
	private TripOverviewHeaderWidget tripOverviewHeaderWidget;
	private PedestrianTripOverviewHeaderWidget pedestrianTripOverviewHeaderWidget;
	private BubbleLayerWidget bubbleLayerWidget;
	private RouteDetailsListWidget routeDetailsListWidget;
	/**
	 * Same class as routeDetailsListWidget but a separate instance. It is looked up under the
	 * plan-route footer rather than the route-selection footer, using the same view id.
	 */
	private RouteDetailsListWidget planRouteDetailsListWidget;
	private NavigationListWidget navigationListWidget;
	private ArrivalFooterWidget arrivalFooterWidget;
	private ArrivalHeaderWidget arrivalHeaderWidget;
	private SARWidget sarWidget;
	private LaneGuidanceWidget laneGuidanceWidget;
	private SpeedLimitsWidget speedLimitsWidget;
	private NoGpsWidget noGpsWidget;
	private PedRecalcWidget pedRecalcWidget;
	private OverviewMiniMapWidget overviewMiniMapWidget;
	private PlanRouteFooterWidget planRouteFooterWidget;
	private DetourRTSFooterWidget detourRTSFooterWidget;
	private DetourRTSHeaderWidget detourRTSHeaderWidget;
	private DetourDetailsListWidget detourDetailsListWidget;
	private DetourStartingFooterWidget detourStartingFooterWidget;
	private RecalcOnCallTextWidget recalcOnCallTextWidget;

	/**
	 * Raw list of EventListener objects. As a list it keeps insertion order and allows duplicates,
	 * so a listener registered twice is notified twice per configuration change.
	 */
	private final List eventListeners = new ArrayList();

	/**
	 * Each of the three standard View constructors calls initView right after super. The child
	 * layout and all widget fields are therefore ready however the container is created, whether
	 * from code or from XML.
	 */
	public NavWidgetContainer(Context context)
	{
		super(context);
		initView();
	}

	public NavWidgetContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public NavWidgetContainer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView()
	{
		// Inflating with a null root means the layout's own root layout parameters are not
		// applied. That is why addView below supplies MATCH_PARENT params explicitly, so the
		// inflated tree fills the container.
		View viewContainer = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_navigation_view, null);
		addView(viewContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Each findViewById result is cast to the expected widget class. A missing id yields null:
		// the cast passes, the field stays null, and getWidget later returns null for it. A view
		// of another class throws ClassCastException here, during construction.
		nextManeuverWidget = ((NextManeuverWidget) viewContainer.findViewById(R.id.com_evridor_navui_nextmaneuver));
		routeSelectionHeaderWidget = ((RouteSelectionHeaderWidget) viewContainer.findViewById(R.id.com_evridor_navui_routeselectheader));
		uncertainMapHeaderWidget = ((UncertainMapHeaderWidget) viewContainer.findViewById(R.id.com_evridor_navui_uncertainmapheader));
		sarWidget = (SARWidget) viewContainer.findViewById(R.id.com_evridor_navui_sar);
		routeSelectionFooterWidget = ((RouteSelectionFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_rtsfooter));
		laneGuidanceWidget = (LaneGuidanceWidget) viewContainer.findViewById(R.id.com_evridor_navui_laneguidance);
		speedLimitsWidget = (SpeedLimitsWidget) viewContainer.findViewById(R.id.com_evridor_navui_speedlimits);
		noGpsWidget = (NoGpsWidget) viewContainer.findViewById(R.id.com_evridor_navui_nogps);
		pedRecalcWidget = (PedRecalcWidget) viewContainer.findViewById(R.id.com_evridor_navui_pedrecalc);
		alertWidget = (AlertWidget) viewContainer.findViewById(R.id.com_evridor_navui_alert);
		navMiniMapWidget = (NavMiniMapWidget) viewContainer.findViewById(R.id.com_evridor_navui_minimap_nav);
		locatemeMiniMapWidget = (LocateMeMiniMapWidget) viewContainer.findViewById(R.id.com_evridor_navui_minimap_locateme);
		unlockedMiniMapWidget = (UnlockedMiniMapWidget) viewContainer.findViewById(R.id.com_evridor_navui_minimap_unlocked);
		pedMiniMapWidget = (PedMiniMapWidget) viewContainer.findViewById(R.id.com_evridor_navui_minimap_ped);
		currentRoadWidget = (CurrentRoadWidget) viewContainer.findViewById(R.id.com_evridor_navui_currentroad);
		// These three widgets are constructed with the context instead of being looked up in the
		// inflated layout. initView does not add them as children, so they are not part of this
		// container's view tree at this point.
		navRetryWidget = new NavRetryWidget(getContext());
		detourRetryWidget = new DetourRetryWidget(getContext());
		errorHandleWidget = new ErrorHandleWidget(getContext());

		requestFooterWidget = ((RequestFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_requestfooter));
		navFooterWidget = ((NavFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_navfooter));
		navLoadingFooterWidget = ((NavLoadingFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_recalculatingfooter));
		stackedManeuverWidget = ((StackedManeuverWidget) viewContainer.findViewById(R.id.com_evridor_navui_stackedmaneuver));
		tripOverviewHeaderWidget = ((TripOverviewHeaderWidget) viewContainer.findViewById(R.id.com_evridor_navui_tripoverviewheader));
		pedestrianTripOverviewHeaderWidget = ((PedestrianTripOverviewHeaderWidget) viewContainer.findViewById(R.id.com_evridor_navui_pedestrian_tripoverviewheader));
		bubbleLayerWidget = ((BubbleLayerWidget) viewContainer.findViewById(R.id.com_evridor_navui_bubblelayer));
		// Like the retry and error widgets, the overflow menu is created directly rather than
		// found in the layout, and it is not added as a child here.
		menuWidget = new OverflowMenuWidget(getContext());
		startingNavFooterWidget = ((StartingNavFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_startingnavfooter));
		// The search runs inside routeSelectionFooterWidget rather than the whole tree because the
		// same id is looked up again under planRouteFooterWidget. Scoping each lookup to its
		// footer lets each field bind the list inside that footer. routeSelectionFooterWidget must
		// already be assigned, as it is above; if it were null, this call would throw
		// NullPointerException.
		routeDetailsListWidget = ((RouteDetailsListWidget) routeSelectionFooterWidget.findViewById(R.id.com_evridor_navui_widget_routedetailslist));
		navigationListWidget = ((NavigationListWidget) viewContainer.findViewById(R.id.com_evridor_navui_widget_navigationlist));
		arrivalFooterWidget = ((ArrivalFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_arrivalfooter));
		arrivalHeaderWidget = ((ArrivalHeaderWidget) viewContainer.findViewById(R.id.com_evridor_navui_arrivalheader));
		rtsMiniMapWidget = ((RTSMiniMapWidget) viewContainer.findViewById(R.id.com_evridor_navui_minimap_rts));
		overviewMiniMapWidget = (OverviewMiniMapWidget) viewContainer.findViewById(R.id.com_evridor_navui_minimap_overview);
		planRouteFooterWidget = (PlanRouteFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_planroutefooter);
		// Relies on planRouteFooterWidget from the previous line. A null footer throws
		// NullPointerException here.
		planRouteDetailsListWidget = (RouteDetailsListWidget) planRouteFooterWidget.findViewById(R.id.com_evridor_navui_widget_routedetailslist);

		// The detour widgets, including the detour details list, are searched for across the whole
		// inflated tree using their own ids.
		detourRTSFooterWidget = (DetourRTSFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_detourrtsfooter);
		detourRTSHeaderWidget = (DetourRTSHeaderWidget) viewContainer.findViewById(R.id.com_evridor_navui_detourrtsheader);
		detourDetailsListWidget = (DetourDetailsListWidget) viewContainer.findViewById(R.id.com_evridor_navui_widget_detour_routedetailslist);
		detourStartingFooterWidget = (DetourStartingFooterWidget) viewContainer.findViewById(R.id.com_evridor_navui_detourstartingfooter);

		recalcOnCallTextWidget = (RecalcOnCallTextWidget) viewContainer.findViewById(R.id.com_evridor_navui_recalc_on_call);
	}

	/**
	 * Get a NavigationController bound with this view
	 * 
	 * @return a NavigationController if the a view has been bound with a controller, or null otherwise
	 */
	public NavigationController getController()
	{
		return controller;
	}

	/**
	 * Returns the stored field for widgetID without creating anything. The result is null when the
	 * WidgetID has no case below, because the default branch leaves widget null, or when initView
	 * found no view for that id. Passing a null widgetID throws NullPointerException, since
	 * switching on a null enum does. Example: WidgetID.ROUTE_DETAILS_LIST yields the list nested
	 * in the route-selection footer, while PLAN_ROUTE_DETAILS_LIST yields the one under the
	 * plan-route footer.
	 */
	public Widget getWidget(WidgetID widgetID)
	{
		Widget widget = null;
		switch (widgetID)
		{
			case NEXT_MANEUVER:
			{
				widget = nextManeuverWidget;
				break;
			}
			case ROUTE_SELECT_FOOTER:
			{
				widget = routeSelectionFooterWidget;
				break;
			}
			case ROUTE_SELECT_HEADER:
			{
				widget = routeSelectionHeaderWidget;
				break;
			}
			case UNCERTAINMAP_HEADER:
			{
				widget = uncertainMapHeaderWidget;
				break;
			}
			case REQUEST_FOOTER:
			{
				widget = requestFooterWidget;
				break;
			}
			case STARTINGNAV_FOOTER:
			{
				widget = startingNavFooterWidget;
				break;
			}
			case NAV_FOOTER:
			{
				widget = navFooterWidget;
				break;
			}
			case NAV_LOADING_FOOTER:
			{
				widget = navLoadingFooterWidget;
				break;
			}
			case OVERFLOW_MENU:
			{
				widget = menuWidget;
				break;
			}
			case CURRENTROAD:
			{
				widget = currentRoadWidget;
				break;
			}
			case NAV_RETRY:
			{
				widget = navRetryWidget;
				break;
			}
			case DETOUR_RETRY:
			{
				widget = detourRetryWidget;
				break;
			}
			case ERROR_HANDLE:
			{
				widget = errorHandleWidget;
				break;
			}
			case STACKED_MANEUVER:
			{
				widget = stackedManeuverWidget;
				break;
			}
			case MINI_MAP_NAV:
			{
				widget = navMiniMapWidget;
				break;
			}
			case MINI_MAP_LOCATEME:
			{
				widget = locatemeMiniMapWidget;
				break;
			}
			case MINI_MAP_UNLOCKED:
			{
				widget = unlockedMiniMapWidget;
				break;
			}
			case MINI_MAP_PED:
			{
				widget = pedMiniMapWidget;
				break;
			}
			case TRIP_OVERVIEW_HEADER:
			{
				widget = tripOverviewHeaderWidget;
				break;
			}
			case PEDESTRIAN_TRIP_OVERVIEW_HEADER:
			{
				widget = pedestrianTripOverviewHeaderWidget;
				break;
			}
			// MAP resolves to the bubble layer widget.
			case MAP:
			{
				widget = bubbleLayerWidget;
				break;
			}
			case ROUTE_DETAILS_LIST:
			{
				widget = routeDetailsListWidget;
				break;
			}
			case NAVIGATION_LIST:
			{
				widget = navigationListWidget;
				break;
			}
			case SAR:
			{
				widget = sarWidget;
				break;
			}
			case LANE_GUIDANCE:
			{
				widget = laneGuidanceWidget;
				break;
			}
			case SPEED_LIMITS:
			{
				widget = speedLimitsWidget;
				break;
			}
			case ALERT:
			{
				widget = alertWidget;
				break;
			}
			case NO_GPS:
			{
				widget = noGpsWidget;
				break;
			}
			case PED_RECALC:
			{
				widget = pedRecalcWidget;
				break;
			}
			case ARRIVAL_FOOTER:
			{
				widget = arrivalFooterWidget;
				break;
			}
			case ARRIVAL_HEADER:
			{
				widget = arrivalHeaderWidget;
				break;
			}
			case MINI_MAP_RTS:
			{
				widget = rtsMiniMapWidget;
				break;
			}
			case MINI_MAP_OVERVIEW:
			{
				widget = overviewMiniMapWidget;
				break;
			}
			case PLAN_ROUTE_FOOTER:
			{
				widget = planRouteFooterWidget;
				break;
			}
			case PLAN_ROUTE_DETAILS_LIST:
			{
				widget = planRouteDetailsListWidget;
				break;
			}
			case DETOUR_ROUTE_SELECT_FOOTER:
			{
				widget = detourRTSFooterWidget;
				break;
			}
			case DETOUR_ROUTE_SELECT_HEADER:
			{
				widget = detourRTSHeaderWidget;
				break;
			}
			case DETOUR_ROUTE_DETAILS_LIST:
			{
				widget = detourDetailsListWidget;
				break;
			}
			case DETOUR_STARTING_FOOTER:
			{
				widget = detourStartingFooterWidget;
				break;
			}
			case RECALC_ON_CALL_TEXT:
			{
				widget = recalcOnCallTextWidget;
				break;
			}
			default:
		}
		return widget;
	}

	/**
	 * super runs first, then the listeners are notified in registration order; with no listeners
	 * the loop does nothing. Listeners should not register or unregister from inside notifyEvent,
	 * because the ArrayList iterator is fail-fast and the following next call can throw
	 * ConcurrentModificationException.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Iterator aIterator = eventListeners.iterator();
		while (aIterator.hasNext())
		{
			EventListener eventListener = (EventListener) aIterator.next();
			// A fresh event is built for every listener, with this container as the source and
			// null as the third argument, so no two listeners receive the same event object.
			PresenterEvent event = new PresenterEvent(EventID.CONFIGURATION_CHANGED, this, null);
			eventListener.notifyEvent(event);
		}
	}

	/**
	 * Appends without checking for duplicates or null. A null listener is accepted here but causes
	 * NullPointerException at the next configuration change, when notifyEvent is called on it.
	 */
	public void registerViewEventListener(EventListener listener)
	{
		eventListeners.add(listener);
	}

	public void unregisterViewEventListener(EventListener listener)
	{
		// ArrayList.remove(Object) drops only the first element equal to the listener, so a
		// listener added twice needs two calls. Removing one that was never registered leaves the
		// list unchanged.
		eventListeners.remove(listener);
	}
}
