/*
 * Receiver of map tile data, with a status byte for each applyTiles call.
 */
package analytics;

import com.jalnetec.core.NBException;

public interface MapTileSink {
	/**
	 * Declared int, unlike the byte statuses, so passing it to applyTiles needs a cast.
	 */
	static int STATUS_NONE = 0;
	static byte STATUS_LOADED = 1;
	static byte STATUS_PENDING = 2;
	static byte STATUS_FAILED = 3;

	public void reset();

	public void applyTiles(Interpolator2[] tiles, byte status);

	public boolean isInside(int x, int y, int z) throws NBException;

	public TileResult[] toRoutePoints(int[][] points);
}
