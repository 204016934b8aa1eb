package com.evridor.common.data;

import java.util.HashMap;
import java.util.List;

import analytics.CoordinateArrays;
import analytics.DataAccessor;
import analytics.Location2;
import analytics.MapSettings5;
import analytics.ResponsePair;
import analytics.StringUtils2;

/**
 * The <code>Maneuver</code> class contains information about a maneuver on a route. Each <code>Maneuver</code> object
 * contains data about the starting point for the maneuver, as well as information about the geometry along the route
 * leading up to the maneuver.
 */
public class Maneuver {

  /**
   * Shared by every Maneuver and publicly mutable. getManeuverCode looks commands up here, so
   * changing an entry changes the code returned for every maneuver with that command.
   */
  public static HashMap maneuverMap = new ManeuverCodeMap();
  private String description = "";

  /**
   * Null when the response carried no result. Getters that check it fall back to "", 0.0, false or
   * a placeholder point; the road, polyline and icon getters dereference it directly.
   */
  private MapSettings5 maneuverInfo;
  private DataAccessor descriptionFormatter;
  private int maneuverId;
  private Coordinates[] polyline;
  private List trafficEvents;

  /**
   * The response object must be a ResponsePair: anything else fails with ClassCastException, and
   * null fails with NullPointerException. The incident list is kept as passed and handed back by
   * getTrafficEvents.
   */
  public Maneuver(int id, List incidents, Object ans) {
    ResponsePair pair = (ResponsePair) ans;
    maneuverInfo = pair.getResult();
    descriptionFormatter = pair.getContext();
    maneuverId = id;
    trafficEvents = incidents;
  }

  /**
   * Gets the rectangle top left and bottom right location of the maneuver polyline, 10% more area outside 4
   * directions
   *
   * @return the maneuver rectangle area
   */
  public BoundingBox getBoundingBox() {

    // Returns null when there is no result or no polyline. Each side grows by a tenth of the span
    // on its axis; for example, latitudes 10 to 20 become 9 to 21.
    BoundingBox box = null;
    if (maneuverInfo != null && maneuverInfo.getLayerType() != null) {

      double minlat, maxlat;
      double minlng, maxlng;
      double latMargin, lngMargin;
      // A divisor of 10 makes each margin 10% of the span on that axis.
      double divisor = 10.0;

      minlat = maneuverInfo.getLayerType().getMinLat();
      maxlat = maneuverInfo.getLayerType().getMaxLat();
      minlng = maneuverInfo.getLayerType().getMinLon();
      maxlng = maneuverInfo.getLayerType().getMaxLon();

      // A span over 180 degrees is taken as a polyline crossing the antimeridian, so the box is
      // built around the short way between the extremes. Example: longitudes -170 and 170 give
      // maxE -10, minW 10 and a margin of 2. minlng then becomes 168 and maxlng becomes -168, so
      // the result has minlng greater than maxlng.
      if (maxlng - minlng > 180.0) {
        double maxE = maxlng - 180.0;
        double minW = minlng + 180.0;
        double tmp = (minW - maxE) / divisor;
        minlng = maxE - tmp + 180.0;
        maxlng = minW + tmp - 180.0;

      } else {
        lngMargin = (maxlng - minlng) / divisor;
        minlng -= lngMargin;
        maxlng += lngMargin;
      }

      // Latitude never wraps, so its margin is applied directly and is not clamped to plus or
      // minus 90.
      latMargin = (maxlat - minlat) / divisor;
      maxlat += latMargin;
      minlat -= latMargin;
      Coordinates nwPoint = new Coordinates(minlat, minlng);
      Coordinates sePoint = new Coordinates(maxlat, maxlng);
      box = new BoundingBox(nwPoint, sePoint);
    }
    return box;
  }

  /**
   * Gets the command associated with this <code>Maneuver</code> object. Each <code>Maneuver</code> is represented by a
   * command, which can be associated with an icon indicating the maneuver type.
   *
   * @return The text of the command that represents the maneuver type for this Maneuver.
   */
  public String getCommand() {
    return ( (maneuverInfo != null) ? maneuverInfo.getLabel() : ( "" ));
  }

  /**
   * Get current (origin) road's primary name if it is available, otherwise return empty string.
   *
   * @return current road's primary name
   */
  public String getCurrentRoadPrimaryName() {
    // Requires maneuverInfo to be non-null; only a missing current road is turned into "".
    return ( (maneuverInfo.getOrigin() == null) ? ( "" ) : maneuverInfo.getOrigin().getPrimary());
  }

  /**
   * Get current (origin) road's secondary name if it is available, otherwise return empty string.
   *
   * @return current road's secondary name
   */
  public String getCurrntRoadSecondaryName() {
    return ( (maneuverInfo.getOrigin() == null) ? ( "" ) : maneuverInfo.getOrigin().getSecondary());
  }

  /**
   * Gets step-by-step driving <code>description</code> for the <code>Maneuver</code> object.
   *
   * @return The navigation information of the maneuver in plain text.
   */
  public String getDescription() {
    // The formatted text is stripped, normalized and cached in description on the first successful
    // call; later calls return the cached string. Any exception is swallowed and leaves
    // description unchanged, so the lookup runs again on the next call.
    try {
      if (description == ( "" ) && descriptionFormatter != null) {
        description = StringUtils2
            .normalize(StringUtils2.stripFormatting(descriptionFormatter.getSpokenText(maneuverId, false)));
      }
    } catch (Exception ex) {
    }
    return description;
  }

  /**
   * Gets the <code>distance</code> of the <code>Maneuver</code> object.
   *
   * @return The geographic distance of the maneuver.
   */
  public double getDistance() {
    return ( (maneuverInfo == null) ? 0.0 : maneuverInfo.getLatitude());
  }

  /**
   * Returns the exit number if the data is available.
   * Otherwise, this method returns an empty string.
   *
   * @return The exit number.
   */
  public String getExitNumber() {
    String exitNumber = ( "" );
    // A missing turn road or exit number gives "" rather than null, but maneuverInfo itself must
    // be non-null.
    if ((maneuverInfo.getDestination() != null) && (maneuverInfo.getDestination().getExitNumber() != null)) {
      exitNumber = maneuverInfo.getDestination().getExitNumber();
    }
    return exitNumber;
  }

  /**
   * Get description which is using LTK format language.
   *
   * @return description text.
   */
  public String getFormattedDescription() {
    // Keeps the formatting markup that getDescription strips. It is not cached, and exceptions
    // from the formatter propagate.
    return ( (descriptionFormatter != null)
             ? StringUtils2.normalize(descriptionFormatter.getSpokenText(maneuverId, false))
             : ( "" ));
  }

  /**
   * Retrieve the unique maneuver code from the <code>Maneuver</code> object.
   *
   * @return One of the maneuver codes as defined by the ManeuverCode enums.
   */
  public ManeuverCode getManeuverCode() {
    // Returns null for any command that is not a key in maneuverMap.
    return (ManeuverCode) Maneuver.maneuverMap.get(getCommand());
  }

  /**
   * Gets Maneuver ID. This is not commonly used.
   *
   * @return Gets Maneuver ID.
   */
  public int getManeuverID() {
    return maneuverId;
  }

  /**
   * Gets the coordinates of the <code>Maneuver</code> object.
   *
   * @return Geographical location of where the maneuver would occur
   */
  public Coordinates getPoint() {
    if (maneuverInfo != null) {
      // Builds a new Coordinates on each call from the two values, so callers cannot alter
      // maneuverInfo through it.
      return new Coordinates(maneuverInfo.getBounds().latitude, maneuverInfo.getBounds().longitude);
    } else {
      // Same value as MapLocation.INVALID_LOCATION, used for both latitude and longitude when
      // there is no result.
      return new Coordinates( ( -999.0), ( -999.0));
    }
  }

  /**
   * Getting all of the coordinates for the pre-maneuver polyline.
   *
   * @return polyline coordinates.
   */
  public Coordinates[] getPolyline() {
    // Converted on the first call and cached, and maneuverInfo must be non-null here. The cached
    // array itself is returned, so changes a caller makes to it persist. If the conversion yields
    // null, it is repeated on the next call.
    if (polyline == null) {
      polyline = CoordinateArrays.toCoordinates(maneuverInfo.getLayerType());
    }
    return polyline;
  }

  /**
   * Get primary street.
   *
   * @return primary street
   */
  public String getPrimaryStreet() {

    String res;
    if (maneuverInfo == null) {
      res = ( "" );
    } else {

      try {
        // A stop names the route location instead of a road: its airport name, or state and
        // district joined by ", " when that name is empty.
        if (maneuverInfo.isEditable()) {
          Location2 loc = descriptionFormatter.getDestination().getLocation();
          res = loc.getAirportName();
          if (res.length() == 0) {
            res = loc.getState() + ( ", " ) + loc.getDistrict();
          }
        } else {
          res = maneuverInfo.getDestination().getPrimary();
        }
      } catch (Exception e) {
        res = ( "" );
      }
    }
    return res;
  }

  /**
   * Get the maneuver icon.
   *
   * @return icon string
   */
  public String getRoutingIcon() {
    // This call is outside the try block, so a null descriptionFormatter throws here rather than
    // producing a fallback.
    String res = descriptionFormatter.getManeuverText(maneuverId, 3);
    if (res == null || res.length() == 0) {
      res = ( "nc" );
    }

    try {
      // A stop whose icon is hidden gets the same fallback as a missing icon.
      if (maneuverInfo.isEditable()) {
        if (!descriptionFormatter.isManeuverVisible(maneuverId)) {
          res = ( "nc" );
        }
      }
    } catch (Exception e) {
      // An exception during the stop check replaces even a valid icon with "".
      res = ( "" );
    }
    return res;
  }

  /**
   * Get the maneuver TTF.
   *
   * @return TTF string
   */
  public String getRoutingTTF() {
    String res;
    // Unlike getRoutingIcon, the whole lookup is guarded, so a null formatter yields "" rather
    // than an exception.
    try {
      res = descriptionFormatter.getManeuverLabel(maneuverId, 19);
      if (res == null || res.length() == 0) {
        res = ( "y" );
      }

      if (maneuverInfo.isEditable()) {
        if (!descriptionFormatter.isManeuverVisible(maneuverId)) {
          res = ( "y" );
        }
      }

    } catch (Exception e) {
      res = ( "" );
    }

    return res;

  }

  /**
   * Get secondary street.
   *
   * @return secondary street
   */
  public String getSecondaryStreet() {
    // Requires a turn road whenever maneuverInfo is non-null; only a missing result yields "".
    return ( (maneuverInfo == null) ? ( "" ) : maneuverInfo.getDestination().getSecondary());
  }

  /**
   * Gets the <code>speed</code> of the <code>Maneuver</code> object.
   *
   * @return The expected speed of the vehicle at the time it reaches the maneuver.
   */
  public double getSpeed() {
    return ( (maneuverInfo == null) ? 0.0 : maneuverInfo.getLongitude());
  }

  /**
   * Returns a boolean value indicating if using Stacking mechamisn in the route.
   *
   * @return A boolean value indicating if using Stacking mechamisn in the route.
   */
  public boolean getStackAdvise() {
    return ((maneuverInfo != null) ? maneuverInfo.isAnimated() : false);
  }

  /**
   * Gets the <code>time</code> of the <code>Maneuver</code> object.
   *
   * @return The time of the maneuver, or 0.0 if no maneuver data is available.
   */
  public double getTime() {
    return ( (maneuverInfo != null) ? maneuverInfo.getWidth() : 0.0);
  }

  /**
   * Gets the <code>TrafficDelay</code> of the <code>Maneuver</code> object.
   *
   * @return The delay of the route from traffic incidents, or 0.0 if no maneuver data is available.
   */
  public double getTrafficDelay() {
    return ( (maneuverInfo != null) ? maneuverInfo.getScale() : 0.0);
  }

  /**
   * Gets all of the traffic incidents information for the current maneuver.
   *
   * @return A list containing <code>TrafficEvent</code> objects for the maneuver.
   */
  public List getTrafficEvents() {
    // Returns the list passed to the constructor, so changes made through it are seen by every
    // holder of that list.
    return trafficEvents;
  }

  /**
   * The <code>ManeuverCode</code> is an enumeration of the maneuver codes. Maneuver codes are mapped from the commands
   * returned from the Maneuver class getCommand method.
   * 
   */
  public enum ManeuverCode {

    /**
     * Indicates the maneuver informs you that you have arrived at the final destination and the destination is along the
     * road ahead.
     */
    DESTINATION_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver informs you that you have arrived at the final destination and the destination is to the
     * left of the current direction of travel.
     */
    DESTINATION_LEFT,

    /**
     * Indicates the maneuver informs you that you have arrived at the final destination and the destination is to the
     * right of the current direction of travel.
     */
    DESTINATION_RIGHT,

    /**
     * Indicates the maneuver instructs you to take the on ramp of a highway ahead.
     */
    TAKE_RAMP_HIGHWAY_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver instructs you to take the on ramp of a highway to the left.
     */
    TAKE_RAMP_HIGHWAY_LEFT,

    /**
     * Indicates the maneuver instructs you to take the on ramp of a highway to the right.
     */
    TAKE_RAMP_HIGHWAY_RIGHT,

    /**
     * Indicates the maneuver instructs you to take the ramp to exit a highway ahead.
     */
    EXIT_HIGHWAY_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver instructs you to take the ramp to exit a highway to the left.
     */
    EXIT_HIGHWAY_LEFT,

    /**
     * Indicates the maneuver instructs you to take the ramp to exit a highway to the right.
     */
    EXIT_HIGHWAY_RIGHT,

    /**
     * Indicates the maneuver instructs you to stay on the current road being traveled and that it is actually a
     * continuation of the road you are currently on even though the maneuver appears to take you left onto another
     * highway.
     */
    KEEP_HIGHWAY_LEFT,

    /**
     * Indicates the maneuver instructs you to stay on the current road being traveled and that it is actually a
     * continuation of the road you are currently on even though the maneuver appears to take you right onto another
     * highway.
     */
    KEEP_HIGHWAY_RIGHT,

    /**
     * Indicates the maneuver instructs you to stay on the current road being traveled and that it is actually a
     * continuation of the road you are currently on even though the maneuver appears to take you left onto another road.
     */
    KEEP_STREET_LEFT,

    /**
     * Indicates the maneuver instructs you to stay on the current road being traveled and that it is actually a
     * continuation of the road you are currently on even though the maneuver appears to take you right onto another road.
     */
    KEEP_STREET_RIGHT,

    /**
     * Indicates the maneuver instructs you to take the ramp of the highway on the left.
     */
    MERGE_LEFT,

    /**
     * Indicates the maneuver instructs you to take the ramp of the highway on the right.
     */
    MERGE_RIGHT,

    /**
     * Indicates the maneuver instructs you to stay on the current highway being traveled and take the ramp on the left.
     */
    STAY_HIGHWAY_LEFT,

    /**
     * Indicates the maneuver instructs you to stay on the current highway being traveled and take the ramp on the right.
     */
    STAY_HIGHWAY_RIGHT,

    /**
     * Indicates the maneuver instructs you to enter a bridge ahead.
     */
    CROSS_BRIDGE_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver instructs you to enter a bridge on the left.
     */
    CROSS_BRIDGE_LEFT,

    /**
     * Indicates the maneuver instructs you to enter a bridge on the right.
     */
    CROSS_BRIDGE_RIGHT,

    /**
     * Indicates the maneuver informs you that you will enter a new country ahead.
     */
    ENTER_COUNTRY_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver informs you that you will enter a new country to the left.
     */
    ENTER_COUNTRY_LEFT,

    /**
     * Indicates the maneuver informs you that you will enter a new country to the right.
     */
    ENTER_COUNTRY_RIGHT,

    /**
     * Indicates the maneuver instructs you to enter a highway ahead.
     */
    ENTER_HIGHWAY_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver instructs you to enter a highway on the left.
     */
    ENTER_HIGHWAY_LEFT,

    /**
     * Indicates the maneuver instructs you to enter a highway on the right.
     */
    ENTER_HIGHWAY_RIGHT,

    /**
     * Indicates the maneuver instructs you to enter a ferry.
     */
    ENTER_FERRY,

    /**
     * Indicates the maneuver instructs you to exit a ferry.
     */
    EXIT_FERRY,

    /**
     * Indicates the maneuver instructs you to keep to the left.
     */
    KEEP_LEFT,

    /**
     * Indicates the maneuver instructs you to keep to the right.
     */
    KEEP_RIGHT,

    /**
     * Indicates the maneuver instructs you to continue on the road you are traveling on and the name of the road changes,
     * but does not refer to a turn in a straight direction.
     */
    NAME_CHANGE,

    /**
     * Indicates the maneuver instructs you to continue on and the name of the road does not change, but does not refer
     * to a turn in a straight direction.
     */
    CONTINUE_ON,

    /**
     * Indicates the maneuver instructs you to enter a private road ahead.
     */
    ENTER_PRIVATEROAD_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver instructs you to enter a private road on the left.
     */
    ENTER_PRIVATEROAD_LEFT,

    /**
     * Indicates the maneuver instructs you to enter a private road on the right.
     */
    ENTER_PRIVATEROAD_RIGHT,

    /**
     * Indicates the maneuver describes the start of the trip and the trip continues ahead.
     */
    ORIGIN,

    /**
     * Indicates the maneuver describes the start of the trip and you should turn left.
     */
    ORIGIN_LEFT,

    /**
     * Indicates the maneuver describes the start of the trip and you should turn right.
     */
    ORIGIN_RIGHT,

    /**
     * Indicates the maneuver instructs you to continue on your way. This is often times used when traveling by foot.
     */
    CONTINUE_BY_FOOT,

    /**
     * Indicates the maneuver instructs you to enter the roundabout ahead of you.
     */
    ENTER_ROUNDABOUT,

    /**
     * Indicates the maneuver instructs you to continue straight through the roundabout.
     */
    CONTINUE_STRAIGHT_THROUGH_ROUNDABOUT,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the first exit.
     */
    ROUNDABOUT_EXIT1,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the second exit.
     */
    ROUNDABOUT_EXIT2,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the third exit.
     */
    ROUNDABOUT_EXIT3,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the fourth exit.
     */
    ROUNDABOUT_EXIT4,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the fifth exit.
     */
    ROUNDABOUT_EXIT5,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the sixth exit.
     */
    ROUNDABOUT_EXIT6,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the seventh exit.
     */
    ROUNDABOUT_EXIT7,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the eighth exit.
     */
    ROUNDABOUT_EXIT8,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the ninth exit.
     */
    ROUNDABOUT_EXIT9,

    /**
     * Indicates the maneuver instructs you to exit the roundabout at the tenth exit.
     */
    ROUNDABOUT_EXIT10,

    /**
     * Indicates the maneuver instructs you to stay on the current road being traveled and that it is actually a
     * continuation of the road you are currently on even though the maneuver appears to take you left.
     */
    STAY_LEFT,

    /**
     * Indicates the maneuver instructs you to stay on the current road being traveled and that it is actually a
     * continuation of the road you are currently on even though the maneuver appears to take you right.
     */
    STAY_RIGHT,

    /**
     * Indicates the maneuver instructs you to enter a tunnel ahead.
     */
    ENTER_TUNNEL_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver instructs you to enter a tunnel on the left.
     */
    ENTER_TUNNEL_LEFT,

    /**
     * Indicates the maneuver instructs you to enter a tunnel on the right.
     */
    ENTER_TUNNEL_RIGHT,

    /**
     * Indicates the maneuver instructs you to make a left turn.
     */
    TURN_LEFT,

    /**
     * Indicates the maneuver instructs you to make a right turn.
     */
    TURN_RIGHT,

    /**
     * Indicates the maneuver instructs you to make a slight left turn.
     */
    SLIGHT_LEFT,

    /**
     * Indicates the maneuver instructs you to make a slight right turn.
     */
    SLIGHT_RIGHT,

    /**
     * Indicates the maneuver instructs you to make a hard left turn.
     */
    HARD_LEFT,

    /**
     * Indicates the maneuver instructs you to make a hard right turn.
     */
    HARD_RIGHT,

    /**
     * Indicates the maneuver instructs you to make a U-turn.
     */
    U_TURN,

    /**
     * Indicates the maneuver informs you to take an escalator ahead.
     */
    ESCALATOR_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver informs you to take an escalator on the left.
     */
    ESCALATOR_LEFT,

    /**
     * Indicates the maneuver informs you to take an escalator on the right.
     */
    ESCALATOR_RIGHT,

    /**
     * Indicates the maneuver informs you to take the stairs ahead.
     */
    STAIRS_STRAIGHT_AHEAD,

    /**
     * Indicates the maneuver informs you to take the stairs on the left.
     */
    STAIRS_LEFT,

    /**
     * Indicates the maneuver informs you to take the stairs on the right.
     */
    STAIRS_RIGHT

  }

}
