package com.evridor.navigation.event.listeners;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;

/**
 * Navigation session listener interface.
 * <br>
 * Navigation session corresponds to a route calculation, either an initial
 * route calculation or a route recalculation. Please be reminded there is
 * only one request for each session.
 * 
 * <p>
 * The applications must register a listener implementing this interface to
 * the {@link Navigator} to receive navigation session
 * updates.
 * </p>
 */
public interface SessionListener {
	/**
	 * The reason for initial route calculation.
	 */
	public static final int REASON_INITIAL_ROUTE = 0;
	/**
	 * The reason for route recalculation.
	 */
	public static final int REASON_RECALCULATE = 1;
	/**
	 * Further reason codes passed to routeRequested and routeReceived, alongside
	 * REASON_INITIAL_ROUTE (0) and REASON_RECALCULATE (1). Listeners branch on these ints, so all
	 * four must stay distinct, and a switch over them should have a default branch for any other
	 * value. setEnhancedStartup in Preferences refers to REASON_INITIAL_ROUTE, so its value is
	 * part of that contract as well.
	 */
	public static final int REASON_ROUTE_SELECTOR = 2;		
	public static final int REASON_DETOUR = 3;

    /**
     * This method is called when the current position is on route or in the process of being snapped to route
     */
    void onroute();

    /**
     * This method is called when the current position cannot be snapped to route
     */
    void offroute();
	
	/**
	 * This method indicates server side Route Request is issued, 
	 * and is the start of a new session.
	 * <br>
	 * <p>
	 * <b>Note:</b> if traffic is turned on, and <code>update_interval</code>
	 * is set for the server side map resources, the client side application
	 * will receive route recalculation request. However, there's no
	 * {@link #routeUpdating()} which means there is only updates of ETA for
	 * the existing route.
	 * </p>
	 * 
	 * @param reason the reason for the route request
	 */
	void routeRequested(int reason);

	/**
	 * This method indicates server side Route Request has received response.
	 * <br>
	 * @param reason the reason for the route
	 * @param routes the routes received
	 */
	void routeReceived(int reason, RouteInformation[] routes);

	/**
	 * This method indicates server side Route Request is completed,
	 * can be following situations:
	 * <ul>
	 * <li>failed to generate route. </li>
	 * <li>route is successfully updated.</li>
	 * <li>route progress begins its lifecycle. </li>
	 * </ul>
	 */
	public void routeFinish();

	/**
	 * This method indicates server side Route Request is being processed.
	 * <br> 
	 * For example in the traffic enabled case, the route recalculation will not
	 * start until the updated route is successfully downloaded, 
	 * that is the time gap between receiving this callback and {@link #routeFinish()}.
	 */
	public void routeProgress(int percentage);

	/**
	 * This method indicates currently there is an existing route ongoing, 
	 * and the recalculation is to update this new route.
	 */
	public void routeUpdating();
	
	/**
	 * There is an error in route request. The exception contains the error info. 
	 * To indicate when the route can be re-requested, 
	 * as well as when network is recovered, etc.
	 *   
	 * @param error the error exception 
	 */
	public void routeError(LTKException error);
}
