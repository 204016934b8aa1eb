package analytics;

/**
 * Defines geometry of camera in 3D space. I.e. settings that it holds on
 * defines eye coordinates (camera height in 3D space for example) as well
 * as scene focus settings like FOV.
 */
public class CameraGeometry {
	private double fov;
	/**
	 * Zoom defaults to 5 and fov to 0 until setFov is called.
	 */
	private int zoomLevel = 5;
	private double tanHalfFov = 0f;
	private double aspectRatio = 1f;
	private int cameraHeight;
	private int maxViewDist;
    private int maxDistance;
	private int offsetX;
    private int offsetY;

    private double fovRadians;
    private int rightBound;
    private double horizontalFov;
    private int viewRange;
    private int leftBound;
    private int visibleDistance;
    private double pixelScaleX;
    private double pixelScaleY;
	
	public CameraGeometry() {
	}

	/**
	 * Creates camera geometry with given parameters
	 * @param cameraHeight camera height in 3D space
	 * @param maxViewDist maximal view distance in 3D space 
	 * @param fov FOV angle of the 3d scene in degrees
	 */
	public CameraGeometry(int cameraHeight, int maxViewDist, int fov) {
	    // Far limit is 10% past the view distance: 1000 gives 1100. Zoom level 5.
	    this(cameraHeight, maxViewDist, fov, (int)(maxViewDist * 1.1), 5);		
	}
	
    /**
     * @param cameraHeight
     * @param maxViewDist
     * @param fov
     */
    public CameraGeometry(int cameraHeight, int maxViewDist, int fov, int maxDistance, int zoomLevel) {
        // Equal values are allowed. Only a camera higher than the view distance is rejected.
        if (cameraHeight > maxViewDist) {
            throw new IllegalArgumentException("cameraHeight can't be more then maxViewDist: " + cameraHeight + " > " + maxViewDist);
        }
        
        this.cameraHeight = cameraHeight;
        this.maxViewDist = maxViewDist;
        this.maxDistance = maxDistance;
        this.zoomLevel = zoomLevel;
        setFov(fov);
    }
    
    /**
     * Create the Geometry object
     * @param cameraHeight the height of the camera in 3D space
     * @param offsetX the distance from eye position to the nearest point on trapezium. Sets bottom boundary.
     * @param offsetY the distnace from the nearest view point to the farest on trapezium. Sets top boundary.
     * @param fov the camera FOV
     * @param horizonY the horizon line screen y-coordinate
     * @param mapWidth the width of the map field
     * @param mapHeight the height of the map field
     */
    public CameraGeometry(int cameraHeight, int offsetX, int offsetY, int fov, int horizonY, int mapWidth, int mapHeight) {
        if (mapWidth <= 0 || mapHeight <= 0) {
            throw new IllegalArgumentException("Wrong map field dimensions passed. Height: " + mapHeight + " Width: " + mapWidth);
        }
        
        this.cameraHeight = cameraHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Height over width, so 480 by 320 gives 1.5.
        aspectRatio = (double)mapHeight / mapWidth;
        fovRadians = Math.toRadians(fov);
        tanHalfFov = Math.tan(fovRadians / 2);

        // tangent of the angle between the view axis and the horizon line
        double horizonTan = (1.0 - 2.0 * horizonY / mapHeight) * (aspectRatio * tanHalfFov);
        // Angle derived from fov and aspect: 60° with aspect 1.5 gives about 81.8°.
        double fovAngle = 2.0 * MathUtil.atan(aspectRatio * tanHalfFov);
        double upperAngle = fovAngle / 2.0 - MathUtil.atan(horizonTan);
        // Angle of the ray to the nearest trapezium point: offsetX 300 at height 300 gives 45°.
        double nearAngle = MathUtil.atan((double)this.offsetX / this.cameraHeight);
        double lowerRayAngle = nearAngle - upperAngle;
        double upperRayAngle = nearAngle + MathUtil.atan(horizonTan);

        rightBound = (int)(Math.tan(upperRayAngle) * this.cameraHeight);
        horizontalFov = fovAngle;
        leftBound = (int)(Math.tan(lowerRayAngle) * this.cameraHeight);
        viewRange = (int)(this.cameraHeight / Math.cos(lowerRayAngle));
        double farRayAngle = horizontalFov / 2.0 + upperRayAngle;
        double farRayDegrees = Math.toDegrees(farRayAngle);
        // Only a ray strictly between 0° and 90° meets the ground, at tan(angle)·height: 60° at
        // 300 gives 519. The smaller of that and offsetX+offsetY is kept.
        if (farRayDegrees < 90.0 && farRayDegrees > 0.0) {
            double height = this.cameraHeight;
            int farDistance = (int)(Math.tan(farRayAngle) * height);
            visibleDistance = offsetX + offsetY < farDistance ? offsetX + offsetY : farDistance;
        } else {
            // visually trapezium is all visible at once
            visibleDistance = offsetX + offsetY;
        }
        // Straight-line distance to the farthest visible point: height 300 and distance 400 give
        // 500, then 550 below. The squares are int products, so values above 46340 overflow first.
        maxViewDist = (int)Math.sqrt(cameraHeight * cameraHeight + visibleDistance * visibleDistance);
        maxDistance = (int)(maxViewDist * 1.1);

        // Both scales are ratios of trapezium width to a ray length, so they carry no units.
        double atLineHOfs = viewRange * Math.cos(horizontalFov / 2.0);
        double trapeziumWidth = tanHalfFov * atLineHOfs;
        double bottomTrapeziumHOfs = atLineHOfs / Math.cos(MathUtil.atan((double)visibleDistance / this.cameraHeight) - upperRayAngle);

        pixelScaleX = trapeziumWidth / viewRange;
        pixelScaleY = trapeziumWidth / bottomTrapeziumHOfs;
    }

	public double getFov() {
		return fov;
	}

	/**
	 * Takes degrees and keeps fovRadians and tanHalfFov in step. Bounds and scales from the
	 * map-field constructor are not recomputed.
	 */
	public void setFov(double fov) {
		this.fov = fov;
        fovRadians = Math.toRadians(this.fov);
        tanHalfFov = Math.tan(fovRadians / 2);
	}

	public void setCameraHeight(int cameraHeight) {
		this.cameraHeight = cameraHeight;
	}

	public int getCameraHeight() {
		return cameraHeight;
	}

	public void setMaxViewDist(int maxViewDist) {
		this.maxViewDist = maxViewDist;
	}
	
	public int getViewDistance() {
		return getMaxViewDist();
	}

	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public int getMaxViewDist() {
		return maxViewDist;
	}

	public void setMaxDistance(int maxDistance) {
		this.maxDistance = maxDistance;
	}

	public int getMaxDistance() {
		return maxDistance;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

    /**
     * @return the tanHalfFov
     */
    public double getTanHalfFov() {
        return tanHalfFov;
    }

    /**
     * @return the offsetY
     */
    public int getOffsetY() {
        return offsetY;
    }

    /**
     * @return the offsetX
     */
    public int getOffsetX() {
        return offsetX;
    }

    /**
     * @return the viewRange
     */
    public int getViewRange() {
        return viewRange;
    }

    /**
     * @return the leftBound
     */
    public int getLeftBound() {
        return leftBound;
    }

    /**
     * @return the visibleDistance
     */
    public int getVisibleDistance() {
        return visibleDistance;
    }

    /**
     * @return the rightBound
     */
    public int getRightBound() {
        return rightBound;
    }

    /**
     * @return the horizontalFov
     */
    public double getHorizontalFov() {
        return horizontalFov;
    }

    /**
     * @return the pixelScaleX
     */
    public double getPixelScaleX() {
        return pixelScaleX;
    }

    /**
     * @return the pixelScaleY
     */
    public double getPixelScaleY() {
        return pixelScaleY;
    }

    /** The map field's height over its width (480 by 320 gives 1.5). */
    public double getViewFactor() {
        return aspectRatio;
    }
}
