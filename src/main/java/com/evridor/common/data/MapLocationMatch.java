package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.Location2;
import analytics.PendingRequest;

/**
 * The <code>MapLocationMatch</code> class contains match information about a location.
 */
public class MapLocationMatch implements LTKObject {

  private final MapLocation location;
  private final PendingRequest matchData;


  /**
   * Construct a new instance of a <code>MapLocationMatch</code> object.
   *
   * @param mapLoc     the location to match
   * @param accuracy   the accuracy of the match.
   * @param isUrgent   whether the match is incomplete.
   */
  public MapLocationMatch(MapLocation mapLoc, byte accuracy, boolean isUrgent) {
    // A null location is rejected. The match is built on the location's own Location2 object, not
    // on a copy made here.
    if (mapLoc == null) {
      throw new IllegalArgumentException("location argument is null");
    }

    location = mapLoc;
    matchData = new PendingRequest((Location2) location.getInternalObject(), accuracy, isUrgent);
  }

  /**
   * Note: This method is intended for internal implementation ONLY.
   */
  public MapLocationMatch(Object data) {
    // Internal data must be a PendingRequest. The location stays null, so getLocation returns null
    // for matches built this way.
    location = null;
    matchData = (PendingRequest) data;
  }

  public byte getAccuracy() {
    return matchData.getType();
  }

  /**
   * Retrieves the underlying PendingRequest object that contains the location match data. <br><b>NOTE:</b><br>This is an
   * INTERNAL method and should generally not be used by application developers.
   *
   * @return The <code>PendingRequest</code> object containing the location match data.
   */
  @Override
  public Object getInternalObject() {
    return matchData;
  }

  /**
   * Gets the location of this match.
   *
   * @return <code>MapLocation</code> of this match, or <code>null</code> if created from internal data.
   */
  public MapLocation getLocation() {
    return location;
  }

  /**
   * Method is used for internally and not for application developers.
   *
   * @return True if the match is incomplete, otherwise false.
   */
  public boolean isIncomplete() {
    return matchData.isUrgent();
  }
}
