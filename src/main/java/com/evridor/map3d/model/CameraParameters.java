package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * Used to describe camera parameters of a mapview.
 *
 */
public class CameraParameters
{
    /**
     * -999 marks a value as not set. Zoom and tilt fall back to it whenever a negative value is
     * given.
     */
    public final static float INVALID_ZOOMLEVEL_VALUE = -999;
    public final static float INVALID_TILT_VALUE = -999;
    public final static float INVALID_HEADING_VALUE = -999;
    public final static double INVALID_LATITUED = -999;
    /**
     * This class never applies these. The position is stored as given, including null.
     */
    public final static double INVALID_LONGTITUED = -999;

    private Coordinates position;
    private float zoomLevel;
    private float tiltAngle;
    private float headingAngle;

    public CameraParameters(Coordinates position)
    {
        // Only the position is known, so zoom, tilt and heading all start invalid.
        this(position, INVALID_ZOOMLEVEL_VALUE, INVALID_TILT_VALUE, INVALID_HEADING_VALUE);
    }
    public CameraParameters(Coordinates position, float zoomLevel, float tiltAngle, float headingAngle) 
    {
        // A negative zoom or tilt, such as -0.5, is stored as -999. Heading is kept as given, so a
        // negative heading stays.
        if(zoomLevel < 0) zoomLevel = INVALID_ZOOMLEVEL_VALUE;
        if(tiltAngle < 0) tiltAngle = INVALID_TILT_VALUE;
        
        this.position = position;
        this.zoomLevel = zoomLevel;
        this.tiltAngle = tiltAngle;
        this.headingAngle = headingAngle;
    }

    /**
     * Gets the heading angle of the camera.
     * @return Heading angle
     */
    public float getHeadingAngle()
    {
        return headingAngle;
    }

    /**
     * Gets the geographical location of the camera position.
     * @return Coordinate of the camera position
     */
    public Coordinates getPosition()
    {
        return position;
    }

    /**
     * Gets the tilt angle of the camera.
     * @return The tilt Angle
     */
    public float getTiltAngle()
    {
        return tiltAngle;
    }

    /**
     * Gets the zoom level of the camera.
     * @return Zoom Level
     */
    public float getZoomLevel()
    {
        return zoomLevel;
    }

    /**
     * Sets the heading angle of the camera.
     * @param angle
     * @return This, to build a chain call
     */
    public CameraParameters setHeadingAngle(float angle){
        headingAngle = angle;
        return this;
    }

    /**
     * Sets the position of the camera.
     * @param position Position of the camera
     * @return This, to build a chain call
     */
    public CameraParameters setPosition(Coordinates position){
        this.position = position;
        return this;
    }

    /**
     * Sets the tilt angle of the camera.
     * A negative value is stored as INVALID_TILT_VALUE.
     * @param angle value of the tilt angle
     * @return This, to build a chain call
     */
    public CameraParameters setTiltAngle(float angle){
        if(angle < 0)
        {
            angle = INVALID_TILT_VALUE;
        }
        tiltAngle = angle;
        return this;
    }
    
    /**
     * Sets the zoom level of the camera.
     * When the zoom level is less than 0, it is invalid and is stored as INVALID_ZOOMLEVEL_VALUE.
     * @param zoomLevel The zoom level.
     * @return This, to build a chain call.
     */
    public CameraParameters setZoomLevel(float zoomLevel){
        if(zoomLevel < 0)
        {
            zoomLevel = INVALID_ZOOMLEVEL_VALUE;
        }
        this.zoomLevel = zoomLevel;
        return this;
    }
    
}
