/*
 * Declares a map tile source: zoom, resolution, location, tile bytes and conversions between tile
 * coordinates, bounds and pixels.
 */
package analytics;

public interface TileSource
{
	float getZoom();

	double[] computeBounds(int tileX, int tileY, int size, int horizontalMapSpace,
			int verticalMapSpace, int levelOfDetail);

	int[] computePixels(int tileX, int tileY, int size, int levelOfDetail, double latitude, double longitude);

	float getResolution();

	byte[] getTileData();

	Location2 getLocation();
}
