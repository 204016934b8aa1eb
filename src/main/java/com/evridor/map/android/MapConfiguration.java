package com.evridor.map.android;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.location.Location;

import analytics.AndroidMapHost;
import analytics.MapSettings4;

/**
 * The MapConfiguration class encapsulates configuration settings  to be used when setting up a View
 *
 */
public class MapConfiguration {
	/**
	 * Center of the map
	 */
	private Coordinates center;
	/**
	 * Initial zoom level in map
	 */
	private int zoom;
	/**
	 * Reference to the NBIContext that this MapConfiguration will be for
	 */
	private LTKContext nbiContext;
	/**
	 * Minimum possible zoom
	 */
	private int minimumZoomLevel;
	/**
	 * Maximum possible zoom
	 */
	private int maximumZoomLevel;
	/**
	 * Place to be set as center
	 */
	private Place place;
	/**
	 * Flag indicating if the zoom buttons should be shown
	 */
	private boolean zoomButtons;
	/**
	 * Flag indicating if the traffic button should be shown
	 */
	private boolean trafficButton;
	/**
	 * Flag indicating if the uncertainty radius should be shown
	 */
	private boolean showUncertaintyRadius;
	/**
	 * Flag indicating if force 256 mode is enabled
	 */
	private boolean force256Enabled;
	/**
	 * Type of map that will initially be shown
	 */
	private int viewType;
	
	/**
	 * Default constructor that creates a map configuration with defaults for every property, setting all those 
	 * that need to be initialized to its default values
	 * @param context Context that this MapConfiguration will be for
	 */
	public MapConfiguration(LTKContext context) {
		// The settings object is shared, and init() runs before the scaled levels are read below,
		// from which both zoom bounds come.
		MapSettings4 settings = MapSettings4.getInstance();
		nbiContext = context;
		// context is dereferenced and cast here, so it must be non-null and hold an
		// AndroidMapHost.
		settings.init((AndroidMapHost)context.getInternalObject());
    	// The initial zoom is assigned directly rather than through setZoom, so it is not clamped
    	// to the bounds set below.
    	this.zoom = 6;
    	this.viewType = 1;
    	// The bounds start at the same platform limits that the package-private setters clamp
    	// against.
    	this.minimumZoomLevel = settings.getScaledMinZoom();
    	this.maximumZoomLevel = settings.getScaledMaxZoom();
    	this.zoomButtons = false;
    	this.trafficButton = false;
    	this.showUncertaintyRadius = true;
    	this.force256Enabled = false;
    }
    
	/**
	 * Static method for a pre-configured MapConfiguration associated to a context
	 * @param context Context for which the configuration will be retrieved
	 * @return always null
	 */
    static MapConfiguration configurationForContext(LTKContext context) {
    	return null;
    }

    /**
	 * Static method for a fallback configuration
	 * @param context Context for which the fallback configuration will be retrieved
	 * @return always null
	 */
    static MapConfiguration fallbackConfiguration(LTKContext context) {
    	return null;
    }
	
    /**
	 * Creates a default configuration centered on the given location.
	 * @param context The LTKContext for the configuration
	 * @param location the location to center on, may be null
	 * @return the created MapConfiguration, or null if context is null
	 */
	public static MapConfiguration defaultConfigurationFromLocation(LTKContext context, Location location) {
		// A null context builds nothing and returns null; a null location leaves the center null.
		MapConfiguration mapConfig = null;
		if (context != null) {
			mapConfig = new MapConfiguration(context);		
			if(location != null)
				mapConfig.setCenter(location.getLatitude(), location.getLongitude());
		}
		
		return mapConfig;
	}
	
	/**
	 * Creates a default configuration centered on a Place.
	 * The MapLocation information of the Place object determines where the center of the map should be.
	 *  
	 * @param context The LTKContext for the configuration
	 * @param place the object representing the Place that the map should be centred on 
	 * @return the created MapConfiguration
	 */
	public static MapConfiguration defaultConfigurationFromPlace(LTKContext context, Place place) {
		// context reaches the constructor unchecked, so it must be non-null here.
		MapConfiguration mapConfig = new MapConfiguration(context);		
		// A null place leaves both place and center null.
		if(place != null){
			mapConfig.setPlace(place);
			MapLocation loc = place.getLocation();
			// When the Place has no MapLocation the center is still set, to (-999, -999);
			// MapUtils.navigateTo omits coordinates equal to -999.
			double latitude = -999;
			double longitude = -999;
			if (loc != null) {
				latitude = loc.getLatitude();
				longitude = loc.getLongitude();
			}
			mapConfig.setCenter(latitude, longitude);
		}
		
		return mapConfig;
	}
    /**
     * Getter for the center of the map
     * @return Coordinate pair representing the center coordinates
     */
    public Coordinates getCenter() {
    	return center;
    }
    
    /**
     * Retrieves the value of mode force 256 enabled
     * @return true if force 256 mode is enabled
     */
    public boolean getForce256Enabled() {
    	return force256Enabled;
    }
    
    /**
     * Getter for the maximum zoom level allowed
     * @return The maximum zoom level allowed
     */
	public int getMaximumZoomLevel() {
		return maximumZoomLevel;
	}

	/**
	 * Getter for the minimum zoom level allowed
	 * @return The minimum zoom level allowed
	 */
	public int getMinimumZoomLevel() {
		return minimumZoomLevel;
	}

	/**
	 * Getter for the NBIContext
	 * @return Value of the NBIContext reference
	 */
	 public LTKContext getNBIContext() {
			return nbiContext;
		}
	 
	/**
	 * Getter for the place to be set as center
	 * @return Place to be set as center
	 */
	public Place getPlace() {
		return place;
	}
	
	/**
	 * Getter for the value of showTrafficButton
	 * @return showing of the traffic button
	 */
	public boolean getTrafficButton() {
		return  trafficButton;
	}

	/**
	 * Retrieves the value of " showUncertaintyRadius" 
	 * @return the value of " showUncertaintyRadius" 
	 */
    public boolean getUncertaintyRadiusEnabled() {
    	return showUncertaintyRadius;
    }

    /**
     * Getter for the type of view that will initially be shown
     * @return The view type
     */
	public int getViewType() {
		return this.viewType;
	}
	
	/**
	 * Getter for the zoom level the entire map
	 * @return The zoom level
	 */
	public int getZoom() {
		return this.zoom;
	}
	
	/**
	 * Getter for the value of showZoomButtons
	 * @return value of showZoomButtons
	 */
	public boolean getZoomButtons() {
		return this.zoomButtons;
	}
	
	
	/**
	 * Setter for the minimum allowed zoom level
	 * @param level Minimum allowed zoom level
	 */
	void setMinimumZoomLevel(int level) {
		MapSettings4 settings = MapSettings4.getInstance();
		// A level below the platform base level is raised to it. The current zoom is not
		// re-clamped.
		this.minimumZoomLevel = (level < settings.getScaledMinZoom()) ? settings.getScaledMinZoom() : level;
	}
	
	/**
	 * Setter for maximum allowed zoom level
	 * @param level Maximum allowed zoom level
	 */
	void setMaximumZoomLevel(int level) {
		MapSettings4 settings = MapSettings4.getInstance();
		// A level above the platform limit is lowered to it. Neither setter checks the minimum
		// against the maximum.
		this.maximumZoomLevel = (level > settings.getScaledMaxZoom()) ? settings.getScaledMaxZoom() : level;
	}
	/**
	 * Setter for the center
	 * @param latitude Latitude for the center
	 * @param longitude Longitude for the center
	 */
    public void setCenter(double latitude, double longitude) {
    	// Each call stores a new Coordinates object and leaves the previous one unchanged.
    	setCenter(new Coordinates(latitude, longitude));
    }
    
    /**
     * Setter for the center
     * @param center Coordinates for the center
     * @see Coordinates
     */
    public void setCenter(Coordinates center) {
    	// Null is accepted, and getCenter() then returns null.
    	this.center = center;
    }
	
    /**
     * Sets whether force 256 mode is enabled.
     * @param force true to enable force 256 mode
     */
    public void setForce256(boolean force) {
    	force256Enabled = force;
    }
    
    /**
     * Setter for place to be set as center
     * @param place Place to be set as center
     */
    public void setPlace(Place place) {
    	this.place = place;
    }
	/**
	 * Shows or hides the uncertainty of location bubble
	 * @param show true for showing the uncertainty of location bubble
	 */
    public void setShowUncertaintyRadius(boolean show) {
        showUncertaintyRadius = show;
    }

	/**
	 * Allows showing/ hiding of the traffic button
	 * @param trafficButton traffic button is shown only if trafficButton.
	 */
	public void setTrafficButton(boolean trafficButton) {
		this.trafficButton = trafficButton;	
	}

	/**
	 * Setter for the type of view that will initially be shown
	 * @param viewType View type to be shown
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	
	/**
	 * Setter for the zoom level for the entire map. It will be set between the minimum and maximum zoom level if the zoom
	 * to be set is out of range
	 * @param zoom Zoom level that will be applied to the entire map
	 * @see MapConfiguration#getMinimumZoomLevel
	 * @see MapConfiguration#getMaximumZoomLevel
	 */
	public void setZoom(int zoom) {
		// The maximum is tested first. With min 2 and max 18, 25 becomes 18, 0 becomes 2 and 10
		// stays 10.
		if (zoom > getMaximumZoomLevel())
			zoom = getMaximumZoomLevel();
		else if (zoom < getMinimumZoomLevel())
			zoom = getMinimumZoomLevel();
		this.zoom = zoom;
	}
	
	/**
	 * Setter for a boolean indicating whether the zoom buttons should be displayed or not
	 * @param zoomButtons Indication of whether the zoom buttons should be displayed
	 */
	public void setZoomButtons(boolean zoomButtons) {
		this.zoomButtons = zoomButtons;
	}
}
