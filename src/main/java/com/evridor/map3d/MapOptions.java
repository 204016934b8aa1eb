package com.evridor.map3d;

/**
 * Start-up settings of a map, read by NativeMapController.createMap. The fields are public and
 * carry working defaults; set cacheFolder and resourceFolder to writable/readable folders.
 */
public class MapOptions {
    /** Camera position before the first location fix (the middle of the contiguous US). */
    public double defaultLatitude = 39.83;
    public double defaultLongitude = -98.58;
    public double defaultTiltAngle = 90.0;

    /** Tile cache size and download throttle. */
    public int maximumCachingTileCount = 2000;
    public int maximumTileRequestCountPerLayer = 64;

    /** Labels of layers with a z-order from this level up are not drawn. */
    public int zorderLevel = 0;

    public boolean enableFullScreenAntiAliasing = false;
    public boolean enableAnisotropicFiltering = false;
    public boolean cleanMetadataFirst = false;

    public MapController.FontMagnifierLevel fontMagnifierLevel = MapController.FontMagnifierLevel.FONT_MAGNIFIER_LEVEL_MEDIUM;

    public String cacheFolder;
    public String resourceFolder;
    public String languageCode = "en-US";

    public MapOptions() {
    }
}
