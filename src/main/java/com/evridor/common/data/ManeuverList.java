package com.evridor.common.data;

import com.evridor.common.route.RouteInformation;

import java.util.Vector;

/**
 * The <code>ManeuverList</code> class provides a list of maneuvers to be traveled along the route.
 */
public class ManeuverList {

  private Vector maneuvers;
  private RouteInformation routeInformation = null;

  /**
   * Rejects a null vector but keeps a reference to it, so later changes to the vector show through
   * this list. Route information may be null; the route-level getters then return null or 0.0.
   */
  public ManeuverList(Vector maneuverVector, RouteInformation routeInformation) {
    if (maneuverVector == null) {
      throw new IllegalArgumentException("maneuvers is null");
    }
    maneuvers = maneuverVector;
    this.routeInformation = routeInformation;
  }

  /**
   * Gets the place class of the destination.
   *
   * @return The destination place.
   */
  public Place getDestination() {
    return (routeInformation != null) ? routeInformation.getDestination() : null;
  }

  /**
   * Gets a single maneuver from the <code>ManeuverList</code> at a given index of the maneuver.
   *
   * @param index the maneuver index. Note: Maneuvers are indexed from 0.
   * @return The maneuver object.
   */
  public Maneuver getManeuver(int index) {
    // Each element is cast to Maneuver, so an element of any other type fails with
    // ClassCastException.
    if (index < maneuvers.size() && index >= 0) {
      return (Maneuver) maneuvers.elementAt(index);
    } else {
      throw new IndexOutOfBoundsException("maneuver index is out of bounds");
    }
  }

  /**
   * Gets the number of maneuvers in the <code>ManeuverList</code>.
   *
   * @return The number of maneuvers in the ManeuverList.
   */
  public int getNumberOfManeuvers() {
    return maneuvers.size();
  }

  /**
   * Gets the place info of the beginning of the trip.
   *
   * @return The place info of the beginning of trip.
   */
  public Place getOrigin() {
    return (routeInformation != null) ? routeInformation.getOrigin() : null;
  }

  /**
   * Gets the total delay of the route from traffic incidents.
   *
   * @return The time delay of the route from traffic incidents. Without route information, the traffic delays of
   *         all maneuvers are summed up.
   */
  public double getTotalDelay() {
    double totalDelay = 0.0;
    // Route information takes precedence. Without it, per-maneuver delays are summed; for example,
    // 30 and 45 give 75. An empty list gives 0.0.
    if (routeInformation != null) {
      totalDelay = routeInformation.getDelay();
    } else {
      int maneuverCount = getNumberOfManeuvers();
      for (int i = 0; i < maneuverCount; i++) {
        Maneuver m = (Maneuver) maneuvers.elementAt(i);
        totalDelay += m.getTrafficDelay();
      }
    }
    return totalDelay;
  }

  /**
   * Gets the distance for the total trip.
   *
   * @return The distance of the total trip. If no value is available, this method returns 0.0.
   */
  public double getTotalDistance() {
    // There is no per-maneuver fallback here, unlike total delay and total trip time.
    return (routeInformation != null) ? routeInformation.getDistance() : 0.0;
  }

  /**
   * Gets the the total time for the total trip.
   *
   * @return the total time for the total trip.
   */
  public double getTotalTripTime() {
    double totalTime = 0.0;
    if (routeInformation != null) {
      totalTime = routeInformation.getTime();
    } else {
      int maneuverCount = getNumberOfManeuvers();
      for (int i = 0; i < maneuverCount; i++) {
        Maneuver m = (Maneuver) maneuvers.elementAt(i);
        totalTime += m.getTime();
      }
    }
    return totalTime;
  }

  /**
   * Gets a rectangle which contains all of the routes from the ManeuverList.
   *
   * @return the maneuver rectangle area
   */
  public BoundingBox routeBoundingBox() {
    return (routeInformation != null) ? routeInformation.getBoundingBox() : null;
  }

}
