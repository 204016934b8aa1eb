package com.evridor.navigation.widget;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.navigation.widget.map.ManeuverArrowParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;
import com.evridor.navigation.widget.map.NavBreadCrumb;
import com.evridor.navigation.widget.map.NavCameraParameters;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters;
import com.evridor.navigation.widget.map.NavGraphic;
import com.evridor.navigation.widget.map.NavPin;
import com.evridor.navigation.widget.map.NavPinParameters;
import com.evridor.navigation.widget.map.NavPolyline;

import java.util.List;

/**
 * Abstraction for now NavGraphic is implemented using native NK namings
 * 
 */
public abstract interface NavigationMap {

	/**
	 * Breadcrumbs can be removed only all at once, through removeAllBreadCrumb.
	 */
	public abstract NavBreadCrumb addBreadCrumb(
	        NavDrawBreadCrumbParameters breadCrumbParameters);

	/**
	 * add an arrow by {@link ManeuverArrowParameters}, the returned
	 * NavPolyline instance is needed to remove the arrow via
	 * removeManeuverArrow.
	 * 
	 * @param maneuverArrowParameter
	 * @return return a NavPolyline instance
	 */
	public abstract NavPolyline addManeuverArrow(
	        ManeuverArrowParameters maneuverArrowParameter);

	/**
	 * removePin takes no argument, unlike removeManeuverArrow and removeRoutes.
	 */
	public abstract NavPin addPin(
	        NavPinParameters pinParameters);

	/**
	 * add a route polyline
	 */
	public abstract NavPolyline addRoute(List routes,
	        List styles, int color);

	public abstract void enableReferenceCenter(boolean inEnable);

	/**
	 * Inverse of toScreenLocation.
	 */
	public abstract Coordinates fromScreenLocation(Point point);

	/**
	 * @return the map camera for the given bounding box
	 */
	public abstract MapCameraParameters getCameraByBoundingBox(int width,
	        int height, BoundingBox bounds);

	/**
	 * lock or unlock the current camera position
	 * 
	 * @param locked
	 */
	public abstract void lockCameraPosition(boolean locked);

	/**
	 * Ground meters covered by one screen pixel at the given zoom.
	 */
	public abstract double metersPerPixel(double zoom);

	public abstract MapCameraParameters moveCamera(int width, int height,
	        BoundingBox bounds, NavAnimationParameters animationParam);

	/**
	 * Lacks the abstract keyword, but interface methods are implicitly public and abstract like
	 * the rest.
	 */
	public void prefetch(List boundingBoxes, double minX,
	        double minY, float pitch);

	public abstract void removeAllBreadCrumb();

	public abstract void removeManeuverArrow(NavPolyline arrow);

	public abstract void removePin();

	/**
	 * remove route by polyline
	 * 
	 * @param polyines
	 */
	public abstract void removeRoutes(NavPolyline[] polyines);

	/**
	 * set current Avatarlocation
	 * 
	 * @param location
	 */
	void setAvatarLocation(Location location);

	/**
	 * Sets the avatar location and navigation camera in one call, with a single animation setting.
	 */
	public abstract void setAvatarLocationAndCameraPosition(
	        Location location,
	        NavCameraParameters cameraParameters,
	        NavAnimationParameters animationParameters);

	public abstract void setAvatarMode(NavigationMap.NavAvatarMode navAvatarMode);

	/**
	 * to tell widget to show compass and position
	 * 
	 * @param locationX
	 * @param locationY
	 */
	public abstract void setCompassStateAndPosition(boolean compassEnable,
	        float locationX, float locationY);

	/**
	 * set camera movement setting
	 * 
	 * @param mapCamParams
	 * @param animParam
	 */
	public abstract void setMapCamera(MapCameraParameters mapCamParams,
	        NavAnimationParameters animParam);

	/**
	 * Assign nk listener
	 */
	public abstract void setNKMapListener(NavigationMap.NKMapListener nkMapListener);

	/**
	 * Counterpart of setMapCamera, taking navigation camera parameters instead of map camera
	 * parameters.
	 */
	public abstract void setNavigationCamera(NavCameraParameters navCameraParams,
	        NavAnimationParameters animParam);

	/**
	 * set the listener that will responding to a polyline click time callback
	 * 
	 * @param polylineclickListener
	 */
	public abstract void setOnPolylineClickListener(
	        NavGraphic.PolylineClickListener polylineclickListener);

	/**
	 * show/hide doppler
	 */
	public abstract void showDoppler(boolean status);

	/**
	 * show/hide traffic
	 */
	public abstract void showTraffic(boolean isshow);

	public abstract Point toScreenLocation(Coordinates coordinates);

    public abstract interface NKMapListener
    {
      /**
       * The capital O is part of the name; implementors must match it exactly.
       */
      public abstract void OnNightModeChanged(boolean isNightMode);

      /**
       * animationId identifies which camera animation finished; the status tells whether it completed
       * or was interrupted.
       */
      public abstract void onCameraAnimationDone(int animationId, NavigationMap.NavAnimationStatus animationStatus);

      public abstract void onCameraUpdate(MapCameraParameters cameraParameters);

      public abstract void onUnlocked();
    }

    public enum NavAnimationStatus
    {

    	ANIMATION_STATUS_FINISHED(0),

    	ANIMATION_STATUS_INTERRUPTED(1),

    	ANIMATION_STATUS_UNKNOWN(2),

    	;
    	/**
    	 * Overwritten by the constructor, so each constant holds the number given in its declaration.
    	 */
    	private int value = 0;

    	private NavAnimationStatus(int value){
    		this.value = value;
    	}
    	/**
    	 * Only 0 and 1 map to named results; any other int, including 2 or negatives, gives UNKNOWN,
    	 * so toEnum(s.value()) == s for all three.
    	 */
    	public static NavigationMap.NavAnimationStatus toEnum(int value){
    		NavigationMap.NavAnimationStatus state = ANIMATION_STATUS_UNKNOWN;
    		switch( value ){
    		case 0:
    			state = ANIMATION_STATUS_FINISHED;
    			break;
    		case 1:
    			state = ANIMATION_STATUS_INTERRUPTED;
    			break;
    		}
    		return state;

    	}
    	public int value(){
    		return this.value;
    	}
    }

    public enum NavAvatarMode
    {
      /**
       * Passed to NavigationMap.setAvatarMode; NAM_NONE comes first, with ordinal 0.
       */
      NAM_NONE, NAM_MAP_MODE, NAM_NAV_MODE;
    }
}
