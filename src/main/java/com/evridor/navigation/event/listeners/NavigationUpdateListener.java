package com.evridor.navigation.event.listeners;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;

/**
 * Navigation listener interface.
 * 
 * <p>
 * The applications must register a listener implementing this interface with
 * the {@link Navigator} instance to receive
 * navigation updates.
 * </p>
 */
public interface NavigationUpdateListener {

	/**
	 * Returns the name of the current road the user is on.
	 * <br>Also the alternative name of current road.
	 * 
	 * @param name		the name of current road
	 * @param altName	the alternative name of current road
	 */
	public void currentRoadName(String name, String altName);
	
	/**
	 * Returns exit number of maneuver.
	 * 
	 * @param exitNumber the exit number of the maneuver
	 */
	public void maneuverExitNumber(String exitNumber);

	/**
	 * Returns the id of the maneuver image, can be use to display the next maneuver of the user.
	 * 
	 * @param id the id of the maneuver image
	 */
	public void maneuverImageId(String id);

	/**
	 * Point at which this maneuver occurs.
	 * 
	 * @param coordinates a coordinate
	 */
	public void maneuverPoint(Coordinates coordinates);

	/**
	 * Returns the remaining delay in seconds to reach next maneuver.
	 * 
	 * @param delay 0 whenever there is no delay
	 */
	public void maneuverRemainingDelay(int delay);

	/**
	 * Returns the remaining distance to next maneuver (in meters).
	 * 
	 * @param distance 0 when we don't know the distance, the distance otherwise
	 */
	public void maneuverRemainingDistance(double distance);

	/**
	 * Returns the remaining time in seconds to reach next maneuver.
	 * 
	 * @param time 0 when we don't know the time until arrival
	 */
	public void maneuverRemainingTime(int time);

	/**
	 * Returns maneuver type.
	 * 
	 * @param type the maneuver type
	 * @see #updateManeuverList(ManeuverList)
	 */
	public void maneuverType(String type);
	
	/**
	 * Provides a list of upcoming maneuvers.
	 * @param maneuverList the maneuvers of the route
	 */
	public void updateManeuverList(ManeuverList maneuverList);
	
	/**
	 * Returns name of road compliant with current navigation position.
	 * 
	 * @param name		the name of next road
	 * @param altName	the alternative name of next road
	 */
	public void nextRoadName(String name, String altName);
	
	/**
	 * Pass in the position information.
	 * 
	 * @param position		current position coordinate
	 * @param heading		current heading of the vehicle, with -1 unavailable
	 * @param speed			current speed of the vehicle, with an invalid speed = -1
	 */
	public void positionUpdated(Coordinates position, int heading, int speed);

    /**
     * Returns current turn image in TTF font string to display on Stack turn view which may not include the next maneuver.
     * @param image the string representation of the turn
     */
	public void stackTurnImageTTF(String image);
	
	/**
	 * Returns current delay in seconds until trip, since traffic can refresh.
	 * <b>If trip delay is available, re-render maneuver and trip at this point.</b>
	 * 
	 * @param delay returns the delay in seconds
	 */
	public void tripRemainingDelay(int delay);
	
	/**
	 * Returns current length of trip, since traffic can refresh.
	 * <b>If trip is available, re-render maneuver and trip at this point.</b>
	 * 
	 * @param distance returns the distance in meters
	 */
	public void tripRemainingDistance(double distance);
	
	/**
	 * Returns current time to complete trip, since traffic can refresh.
	 * <b>If trip is available, re-render maneuver and trip at this point.</b>
	 * 
	 * @param time returns the time in seconds
	 */
	public void tripRemainingTime(int time);
}
