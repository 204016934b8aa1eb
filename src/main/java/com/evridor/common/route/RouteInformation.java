package com.evridor.common.route;

import com.evridor.common.LTKInformation;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.CardinalDirection;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;

import java.util.List;
import java.util.Set;

/**
 * <code>RouteInformation</code> provides the route summary information.
 */
public interface RouteInformation extends LTKInformation {

    /**
     * @return start cardinal direction
     */
    public CardinalDirection getStartupCardinalDirection();

    /**
     * @return string, first major road primary name
     */
    public String getFirstMajorRoadPrimaryName();

    /**
     * @return string, first major road secondary name
     */
    public String getFirstMajorRoadSecondaryName();

    /**
     * @return bounding box of the route
     */
    public BoundingBox getBoundingBox();

    /**
     * @return byte array, route id
     */
    public byte[] getRouteID();


    /**
     * @return A set of properties for this route.
     */
    public Set getRouteProperties();
    
    /**
     * @return route polyline coordinates
     */
    public Coordinates[] getPolyline();

    /**
     * @return destination location
     */
    public Place getDestination();

    /**
     * @return origin location
     */
    public Place getOrigin();
    
    /**
     * Gets the traffic color for the route.
     *
     * @return The traffic color.
     */
    public String getTrafficColor();

    /**
     * @return list of route traffic segments
     */
    public List getRouteTrafficSegment();


    /**
     * Retrieves the traffic events of the route.
     *  
     * @return List of traffic events
     */
    public List getTrafficEvents();
    
    /**
     * Gets maneuvers for the route
     * @return The maneuver list.
     */
    public ManeuverList getManeuverList();

    /**
     * @return double, route distance
     */
    public double getDistance();


    /**
     * @return double, route travel time
     */
    public double getTime();

    /**
     * @return double, the delay.
     */
    public double getDelay();


    /**
     *
     * @param lng
     *            String, locale
     * @return byte array, voice file
     */
    public byte[] getVoiceFile(String lng);

    /**
     * @return array of string, unsupported locales
     */
    public String[] getUnsupportedLocales();

    /**
     * @return String, initial guidance text
     */
    public String getInitialGuidanceText();
    
    /**
     * @return label point location
     */
    public Coordinates getLabelPoint();

    /**
     * @return String, startup guidance text
     */
    public String getStartupGuidanceText();

	/**
	 * @return String, route description
	 */
	public String getRouteDescription();
	
    /**
     * @return short, route error.
     */
    public short getRouteError();
    
    /**
     * Gets the route upcoming maneuvers within the given range.
     * 
     * @param range
     *            The range.
     * @return The list of maneuvers.
     */
    public ManeuverList getUpcomingManeuverList(double range);

/**
 * <p>Route properties.</p>
 **/
public enum RouteProperty {
	   /**
	    * Whether the route has HOV lanes
	    */
		HOV,

		/**
		 * Whether the route is a highway
		 */
		HIGHWAY,

		/**
		 * Whether the route travels over toll road
		 */
		TOLL_ROAD,

		/**
		 * Whether the route travels on a ferry
		 */
		FERRY,

		/**
		 * Whether the route travels on unpaved road
		 */
		UNPAVED_ROAD,

		/**
		 * Whether the route passes congestion
		*/
		CONGESTION,

		/**
		 * Whether the route passes accidents
		*/
		ACCIDENT,

		/**
		 * Whether the route passes maintenance (construction)
		*/
		CONSTRUCTION,

		/**
		 * Whether the route enters other country
		*/
		ENTERING_COUNTRY,

		/**
		 * Whether the route travels on private road
		*/
		PRIVATE_ROAD,

		/**
		 * Whether the route has closure
		*/
		CLOSURE,

		/**
		 * Whether the route has seasonal closure
		*/
		SEASONAL_CLOSURE
	}
}
