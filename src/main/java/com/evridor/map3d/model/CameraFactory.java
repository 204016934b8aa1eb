package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.internal.jni.NativeMapController;

/**
 * Used to create and calculate camera parameters based on the content displayed on the map view.
 *
 */
public class CameraFactory 
{
    /**
     * Package visible. Every camera computation is delegated to this controller.
     */
    NativeMapController nativeMapController;

    public CameraFactory(NativeMapController nativeMapController)
    {
        this.nativeMapController = nativeMapController;
    }
    
    /**
     * Calculate camera parameters based on the expected map view size and a map view content boundary 
     * specified by top left and bottom right coordinates. 
     * 
     * e.g. to get the camera parameters which can show a route on a map view with a specified size 
     * the screen, we can obtain two coordinates of a rectangle including all points of the route 
     * and use this function to get camera parameters.
     * 
     * @param mapWidth          map view width
     * @param mapHeight         map view height
     * @param focalLength       lens focal length
     * @param bound             bounding box, which indicate a geographic area. 
     * 
     * @return Camera setting
     */
    public CameraParameters createCamera(int mapWidth, int mapHeight, float focalLength, LatLngBound bound)
    {
        // Single-element arrays act as output parameters that the native call fills in.
        double[] latitude = new double[1];
        double[] longitude = new double[1];
        float[] tiltAngle = new float[1];
        float[] zoomLevel = new float[1];
        float[] headingAngle = new float[1];
        
        // A null bound throws NullPointerException here. The outputs come back in the order zoom,
        // heading, tilt.
        nativeMapController.createCamera(mapWidth, mapHeight, 
                focalLength, bound.topLeftLatitude, bound.topLeftLongitude, 
                bound.bottomRightLatitude, bound.bottomRightLongitude, 
                latitude, longitude, zoomLevel, headingAngle, tiltAngle);
        
        // The constructor takes zoom, tilt, heading, which differs from the order above. A
        // negative zoom or tilt becomes -999.
        return new CameraParameters(new Coordinates(latitude[0], longitude[0]), zoomLevel[0], tiltAngle[0], headingAngle[0]);
    }
    
    /**
     * Calculate a camera parameters base on the input parameters. This function can be used:
     * 
     * 1. to calculate camera parameters to show a geographic location at a specified point 
     *  of our mapview
     * 
     * 2. to re-calculate the center position, tilt angle and zoom level base on a rotate angle. 
     *   This can be done via the same method by passing the original camera parameters again.
     *   e.g, 
     *    {@link:CameraFactory myCameraFactory=obtainCameraFactory();
     *    CameraParameters times=myCameraFactory.createCameraParametersForCoordinatesAtPosition(myPoint,width,height,originalPosition,origianlHeading,originalZoomLevel,originalTiltAngle); 
     *    myMapController.setCameraTiltAngle(times.getTiltAngle());
     *    myMapController.setCameraZoomLevel(times.getZoomLevel());
     *    myMapController.setCameraPosition(times.getPosition());}
     * 
     * @param anchor       a device screen point that specifies where the valid point should be 
     *  displayed; this is point relative to the bottom left corner.
     * @param mapWidth 		map view width
     * @param mapHeight 	map view height
     * @param coordinates   coordinates of a geographic location that should be displayed at the specified position 
     * @param headingAngle  heading angle to get parameters for
     * @param zoomLevel     zoom level of the map
     * @param tiltAngle     tilt angle of the map 
     * 
     * @return camera parameters, 
     */
    public CameraParameters createCameraParametersForCoordinatesAtPosition(
    		Point anchor, int mapWidth, int mapHeight, Coordinates coordinates, 
    		float headingAngle, float zoomLevel, float tiltAngle)
    {
    	double[] latitude = new double[1];
        double[] longitude = new double[1];
        float[] tilt = new float[1];
        float[] zoomlevel = new float[1];
        float[] heading = new float[1];
    	// The anchor is measured from the bottom left corner of the view. The outputs come back as
    	// zoom, heading, tilt.
    	nativeMapController.createCamera(coordinates.getLatitude(), 
    			coordinates.getLongitude(), zoomLevel, tiltAngle, headingAngle, mapWidth, mapHeight, 
    			anchor.getX(), anchor.getY(), latitude, longitude, zoomlevel, heading, tilt);
    	
    	// Reordered to zoom, tilt, heading for the constructor, which also turns a negative zoom
    	// or tilt into the invalid value.
    	return new CameraParameters(new Coordinates(latitude[0], longitude[0]), zoomlevel[0], tilt[0], heading[0]); 
    }
}
