package com.evridor.map.android;

import android.graphics.Bitmap;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.MapVector;
import com.evridor.common.data.Place;

import analytics.AndroidMapHost;
import analytics.GeoMath;
import analytics.LocationLogger;
import analytics.Navigation2;
import analytics.NavInvocationEvent;
import analytics.NumberCodec2;
import analytics.Place2;
import analytics.ResourceLoader3;
import analytics.ResourceType;
import analytics.RouteOptions2;
import analytics.AppConfig;

/**
 * Utility methods for map and navigation applications wishing to use the Location Toolkit.
 */
public class MapUtils {

	private static final String ROUTE_TYPE_FASTEST = "fastest";
	private static final String ROUTE_TYPE_SHORTEST = "shortest";
	private static final String ROUTE_TYPE_EASIEST = "easiest";

	private static final String VEHICLE_TYPE_CAR = "car";
	private static final String VEHICLE_TYPE_TRUCK = "truck";
	private static final String VEHICLE_TYPE_BICYCLE = "bicycle";
	private static final String VEHICLE_TYPE_PEDESTRIAN = "pedestrian";

	private static final char AVOID_FLAG_C = 'C';
	private static final char AVOID_FLAG_T = 'T';
	private static final char AVOID_FLAG_H = 'H';
	private static final char AVOID_FLAG_F = 'F';

    /**
     * Analytics event for viewing the details of a coupon
     */
    public static final String COUPON_ANALYTICS_EVENT_VIEW_DETAILS = "view";
    
    /**
     * Analytics event for navigating to a coupon
     */
    public static final String COUPON_ANALYTICS_EVENT_NAVIGATE = "navigate";
    /**
     * Analytics event for calling from a coupon
     */
    public static final String COUPON_ANALYTICS_EVENT_CALL = "call";

	/**
	 * Small routing icon size
	 */
	public static final int ROUTING_ICON_SMALL = 1;
	/**
	 * Medium routing icon size
	 */
	public static final int ROUTING_ICON_MEDIUM = 2;
	/**
	 * Large routing icon size
	 */
	public static final int ROUTING_ICON_LARGE = 4;

	private static final String URL_PARAM_COMMANDS = "&commands=";
	private static final String URL_PARAM_IMMEDIATE = "&immediate=";

	private static final String URL_PARAM_LAT = "&lat=";
	private static final String URL_PARAM_LON = "&lon=";

	private static final String URL_PARAM_AIRPORT_CODE = "&airportcode=";

	private static final String URL_PARAM_NAME = "&name=";
	private static final String URL_PARAM_STREET = "&street=";
	private static final String URL_PARAM_CITY = "&city=";
	private static final String URL_PARAM_STATE = "&state=";
	private static final String URL_PARAM_POSTAL = "&postal=";
	private static final String URL_PARAM_COUNTRY = "&country=";

	private static final String URL_PARAM_ROUTE_TYPE = "&navroutetype=";
	private static final String URL_PARAM_AVOID = "&navavoid=";
	private static final String URL_PARAM_VEHICLE_TYPE = "&navvehicletype=";


	/**
	 * The <code>applyRouteOptions</code> method is used to set route options.
	 * 
	 * @param routeType The routeType to be applied in the <code>RouteOptions</code> object.
	 * @param avoid The String representing the avoid flags to be applied in the <code>RouteOptions</code> object.
	 * @param vehicleType The vehicle name to be applied in the <code>RouteOptions</code> object.
	 * 
	 * @return A RouteOptions2 object filled with the information passed as parameter.
	 */
	private static RouteOptions2 applyRouteOptions(String routeType, String avoid, String vehicleType){

		// Starts from the defaults of a new RouteOptions2. A route or vehicle type matching none
		// of the names below keeps that default.
		RouteOptions2 ro = RouteOptions2.create();
		int routeOption = ro.getRouteType();
		// Names compare ignoring case, so "Fastest" and "FASTEST" both select 0.
		if(routeType.equalsIgnoreCase(ROUTE_TYPE_EASIEST)){
			routeOption = 2;
		}else if(routeType.equalsIgnoreCase(ROUTE_TYPE_FASTEST)){
			routeOption = 0;
		}else if(routeType.equalsIgnoreCase(ROUTE_TYPE_SHORTEST)){
			routeOption = 1;
		}
		ro.setRouteType(routeOption);

		// Each known letter sets one bit. Letters are case-sensitive, other characters are ignored
		// and repeats change nothing. For example, "CH" gives 1|4 = 5, "TFx" gives 2|0x10 = 18 and
		// an empty string gives 0.
		int avoidFlags = 0;
		char[] avoidArray = avoid.toCharArray();
		for(int i=0;i< avoidArray.length ;i++){
			switch(avoidArray[i]){
			case AVOID_FLAG_C:
				avoidFlags |= 1;
				break;
			case AVOID_FLAG_T:
				avoidFlags |= 2;
				break;
			case AVOID_FLAG_H:
				avoidFlags |= 4;
				break;
			case AVOID_FLAG_F:
				avoidFlags |= 0x10;
				break;
			default:
				break;
			}
		}
		ro.setAvoidFlags(avoidFlags);

		int vehicleOption = ro.getVehicleType();
		if(vehicleType.equalsIgnoreCase(VEHICLE_TYPE_BICYCLE)){
			vehicleOption = 2;
		}else if(vehicleType.equalsIgnoreCase(VEHICLE_TYPE_CAR)){
			vehicleOption = 0;
		}else if(vehicleType.equalsIgnoreCase(VEHICLE_TYPE_PEDESTRIAN)){
			vehicleOption = 3;
		}else if(vehicleType.equalsIgnoreCase(VEHICLE_TYPE_TRUCK)){
			vehicleOption = 1;
		}
		ro.setVehicleType(vehicleOption);

		return ro;
	}
    
    
    /**
	 * Loads voice navigation data based on a specified identifier string.
	 * This information represents an audio file to be used to play the voice commands.
	 * 
	 * @param context The LTKContext associated with this call.
	 * @param key Indicates the sound file to be loaded
	 * 
	 * @return array of bytes representing the audio to be played for navigation instruction.
	 */
	public static byte[] getNavigationVoice(LTKContext context, String key){

		AndroidMapHost amh = (AndroidMapHost) context.getInternalObject();
		ResourceLoader3 rl = new ResourceLoader3(amh.getAppContext(), "respak.zip");

		// The key gets ".aac" appended, so "k" loads "k.aac".
		return rl.loadAudio(key+".aac", ResourceType.mapres);
	}

	/**
	 * Loads a routing icon image based on a specified identifier string,
	 * choosing the image size from the display density.
	 * 
	 * @param context The LTKContext associated with this call.
	 * @param key Indicates the image file to be loaded
	 * 
	 * @return Bitmap of the routing icon.
	 */
	public static Bitmap getRoutingIconImage(LTKContext context, String key){

		AndroidMapHost amh = (AndroidMapHost) context.getInternalObject();
		ResourceLoader3 rl = new ResourceLoader3(amh.getAppContext(), "respak.zip");

		// A density of exactly 1 keeps "medium", above 1 gives "large" and below 1 gives "small".
		// Density 1.5 with key "k" loads "large-k.png".
		String densityStr = "medium";
		float density  = amh.getAppContext().getResources().getDisplayMetrics().density;

		if( density > 1 )
			densityStr = "large";
		else if( density < 1 )
			densityStr = "small";

		return rl.loadNavImage(densityStr+"-" + key + ".png");
	}

	/**
	 * Indicates whether navigation is available.
	 * 
	 * @param context The LTKContext used to start this query.
	 * 
	 * @return boolean true if navigation is available.
	 */
    public static boolean isNavigationAvailable(LTKContext context) {
        // Entry is logged with 0 before the null check, so a null context leaves an entry log with
        // no matching exit log with 1.
        if(AppConfig.isDebug){
            LocationLogger.logApiCall((byte) 0, "Route.isNavigationAvailable()", "");
        }

        if ( context == null )
            throw new IllegalArgumentException("context cannot be null.");

        boolean isAvailable    = ((AndroidMapHost)context.getInternalObject()).isAvailable();
        
        String carrier              = context.getCarrier();
        String nbiVersion           = context.getNbiVersion();
        
        //Navigation dispatches
        Navigation2.logNavInvocationEvent(new NavInvocationEvent("Android", carrier, nbiVersion, isAvailable));
        // The event is dispatched and Navigation2 stopped on every query, whether or not
        // navigation is available.
        Navigation2.stop();
        
        if(AppConfig.isDebug){
            LocationLogger.logApiCall((byte) 1, "Route.isNavigationAvailable()", String.valueOf(isAvailable));
        }
        return isAvailable;
    }

    /**
     * Returns the distance and bearing between two coordinate pairs.
     * 
     * @param pA The first coordinate pair
     * @param pB The second coordinate pair
     * @return MapVector with x representing the distance and y the bearing
     */
    public static MapVector mapDistance(Coordinates pA, Coordinates pB) {

        // One-element out-array. The call returns the distance and leaves the bearing in delta[0].
        double[] delta = new double[1];
        double distance = GeoMath.distanceAndBearing(pA.getLatitude(), pA.getLongitude(), pB.getLatitude(), pB.getLongitude(), delta);
	        
        return new MapVector(distance, delta[0]);
    }


	/**
	 * Launches the maps application in NAVIGATION MODE.
	 * 
	 * @param context The LTKContext associated with this call.
	 * @param place The Place to navigate to.
	 * @param routeType Route type: easiest | fastest | shortest.
	 * @param avoid Avoid elements.
	 * @param vehicleType Vehicle type: bicycle | car | pedestrian | truck.
	 * @param immediate Indicates if the navigation starts immediately (<code>true</code>) or only displays a route preview(<code>false</code>).
	 */
	public static void navigateTo(LTKContext context, Place place, String routeType, String avoid, String vehicleType, boolean immediate){
		if(AppConfig.isDebug){
            LocationLogger.logApiCall((byte) 0, "Route.navigateTo()", "");
        }

        // All strings are checked before applyRouteOptions, which calls methods on each of them.
        if (context == null || place == null || routeType == null || avoid == null || vehicleType == null)
            throw new IllegalArgumentException("Arguments cannot be null.");

        //Extract params from context
        String carrier              = context.getCarrier();
        String nbiVersion           = context.getNbiVersion();
        Place2 p2                   = (Place2) place.getInternalObject();
        RouteOptions2 ro            = applyRouteOptions(routeType, avoid, vehicleType);
        
        
        //Navigation dispatches
        Navigation2.logNavInvocationEvent(new NavInvocationEvent("Android", carrier, nbiVersion, p2, ro));
        // The invocation event carrying the route options is dispatched before the launch
        // parameters are built.
        Navigation2.stop();
        
        // Every parameter constant begins with '&', so the string does too. For example, immediate
        // true, location 1.5/2.5, no other fields, "fastest", "" and "car" give
        // "&commands=N&immediate=T&lat=1.5&lon=2.5&navroutetype=fastest&navvehicletype=car".
        StringBuffer params = new StringBuffer();        
        params.append(URL_PARAM_COMMANDS).append("N");
        if (immediate) {
			params.append(URL_PARAM_IMMEDIATE).append("T");
		}else{
			params.append(URL_PARAM_IMMEDIATE).append("F");
		}
		MapLocation loc = place.getLocation();
		
		// -999 in either coordinate omits both lat and lon.
		if((loc.getLatitude() != -999) && (loc.getLongitude() != -999)){
			params.append(URL_PARAM_LAT).append(loc.getLatitude());
			params.append(URL_PARAM_LON).append(loc.getLongitude());
		}

		if((loc.getAirport() != null) && (loc.getAirport().length() > 0)){
			params.append(URL_PARAM_AIRPORT_CODE).append(loc.getAirport());
		}

		if ((place.getName() != null) && (place.getName().length() > 0)) {
			// Place and address text goes through Place.makeStringForApp2App, while route type,
			// avoid and vehicle type below are appended as passed.
			params.append(URL_PARAM_NAME).append(Place.makeStringForApp2App(place.getName()));
		}

		if ((loc.getStreet() != null) && (loc.getStreet().length() > 0)) {
			// The street parameter joins address and street with a space, and is only added when
			// the street is non-empty.
			params.append(URL_PARAM_STREET).append(Place.makeStringForApp2App(loc.getAddress() + " " + loc.getStreet()));
		}

		if ((loc.getCity() != null) && (loc.getCity().length() > 0)) {
			params.append(URL_PARAM_CITY).append(Place.makeStringForApp2App(loc.getCity()));
		}

		if ((loc.getState() != null) && (loc.getState().length() > 0)) {
			params.append(URL_PARAM_STATE).append(Place.makeStringForApp2App(loc.getState()));
		}

		if ((loc.getPostalCode() != null) && (loc.getPostalCode().length() > 0)) {
			params.append(URL_PARAM_POSTAL).append(Place.makeStringForApp2App(loc.getPostalCode()));
		}

		if ((loc.getCountry() != null) && (loc.getCountry().length() > 0)) {
			params.append(URL_PARAM_COUNTRY).append(Place.makeStringForApp2App(loc.getCountry()));
		}

		if ((routeType != null) && (routeType.length() > 0)) {
			params.append(URL_PARAM_ROUTE_TYPE).append(routeType);
		}

		// An empty avoid string adds no parameter here, and it gave avoid flags 0 above.
		if ((avoid != null) && (avoid.length() > 0)) {
			params.append(URL_PARAM_AVOID).append(avoid);
		}

		if ((vehicleType != null) && (vehicleType.length() > 0)) {
			params.append(URL_PARAM_VEHICLE_TYPE).append(vehicleType);
		}

		((AndroidMapHost) context.getInternalObject()).launchNavigation(new String(params));


		if(AppConfig.isDebug){
	        LocationLogger.logApiCall((byte) 1, "Route.navigateTo()", "");
	    }
	}

    /**
	 * Projects a latitude to the Mercator Y axis, normalized to the range 0..1.
	 * @param latitude Latitude in degrees
	 * @return the projected value
	 */
    public static double projectLatitudeToCartesian(double latitude){
        double tmp = Math.sin(Math.toRadians(latitude));
        return 0.5 - (NumberCodec2.log((1 + tmp) / (1 - tmp)) / (4 * Math.PI));
    }

    /**
	 * Projects a longitude to the X axis, normalized to the range 0..1.
	 * @param longitude Longitude in degrees
	 * @return the projected value
	 */
    public static double projectLongitudeToCartesian(double longitude)
    {
        // For example, -180 gives 0, 0 gives 0.5 and 180 gives 1. Values outside ±180 fall outside
        // 0..1.
        return (longitude + 180) / 360;
    }
}
