package analytics;

import java.util.Vector;

/**
 * A grid-based tile (implementation of TileSource interface).
 */
public class GridTile implements TileSource {

	/**
	 * A byte array representing the tile data.
	 */
	byte[] data;

	/**
	 * Whether the data has been loaded.
	 */
	boolean loaded;

	/**
	 * The horizontal scale.
	 */
	float scaleX;

	/**
	 * The vertical scale.
	 */
	float scaleY;

	/**
	 * The x-origin of the coordinate system.
	 */
	double originX;

	/**
	 * The y-origin of the coordinate system.
	 */
	double originY;

	/**
	 * The bounds of this tile.
	 */
	Location2 bounds;

	/**
	 * The projection record.
	 */
	RecordCollection projection;
	
	/**
	 * The vector collection.
	 */
	Vector layers;
	
	/**
	 * Public constructor.
	 *
	 */
	public GridTile() {
	}


	/**
	 * Returns the horizontal scale.
	 * @return The horizontal scale.
	 */
	@Override
	public float getZoom() {
		// The scale fields are package-private and set outside this class. The getters only return
		// them.
		return scaleX;
	}

	/**
	 * Converts a pixel-based coordinate (in this tile) to a geographic
	 * coordinate.
	 * 
	 * @param tileX
	 *            The tile's x-coordinate.
	 * @param tileY
	 *            The tile's y-coordinate.
	 * @param extentX
	 *            The tile extent width.
	 * @param extentY
	 *            The tile extent height.
	 * @param x
	 *            The x-coordinate of the pixel.
	 * @param y
	 *            The y-coordinate of the pixel.
	 * @return The geographic coordinate.
	 */
	@Override
	public double[] computeBounds(int tileX, int tileY, int extentX,
			int extentY, int x, int y) {
		// The pixel offset is converted using this tile's origin and scales. Until those fields
		// are set, they are 0.
		return GeoMath.offsetToLatLon(originX, originY, scaleX, scaleY, tileX,
				tileY, extentX, extentY, x, y);
	}

	/**
	 * Converts a geographic coordinate to a pixel value (in this tile).
	 * 
	 * @param tileX
	 *            The tile's x-coordinate.
	 * @param tileY
	 *            The tile's y-coordinate.
	 * @param extentX
	 *            The tile extent width.
	 * @param extentY
	 *            The tile extent height.
	 * @param latitude
	 *            The latitude value.
	 * @param longitude
	 *            The longitude value.
	 * @return The corresponding pixel value in this tile.
	 */
	@Override
	public int[] computePixels(int tileX, int tileY, int extentX,
			int extentY, double latitude, double longitude) {
		// This is the reverse of computeBounds and uses the same origin and scale fields.
		return GeoMath.latLonToPixelOffset(originX, originY, scaleX, scaleY,
				tileX, tileY, extentX, extentY, latitude, longitude);
	}

	/**
	 * Returns the vertical scale.
	 * @return The vertical scale.
	 */
	@Override
	public float getResolution() {
		return scaleY;
	}

	/**
	 * Returns the byte array data representing the tile.
	 * @return The byte array data representing the tile.
	 */
	@Override
	public byte[] getTileData() {
		// This returns the internal array itself, so changes made by a caller show in the tile.
		return data;
	}

	/**
	 * Returns the bounds associated with this tile.
	 * @return The bounds associated with this tile.
	 */
	@Override
	public Location2 getLocation() {
		// The bounds are null until some other code sets them.
		return bounds;
	}

	/**
	 * Returns the projection record.
	 * @return The projection record.
	 */
	public RecordCollection getProjection() {
		// The projection is null until some other code sets it.
		return projection;
	}

	/**
	 * Whether the tile has been loaded.
	 * @return Whether the tile has been loaded.
	 */
	public boolean isLoaded() {
		// The loaded flag is false until some other code sets it.
		return loaded;
	}
}
