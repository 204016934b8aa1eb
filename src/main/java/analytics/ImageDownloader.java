/*
 * Abstract contract for a store of map tile images keyed by MapTileKey, covering lookup, batch
 * query, insertion, removal and cache clearing; create returns a MapTileRequestHandler built from
 * the given listener, connection factory and session manager.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.TileStore;

import java.util.Vector;

public abstract class ImageDownloader implements TileStore {

	protected ImageDownloader() {
	}

	public static ImageDownloader create(ResponseListener listener, ConnectionFactory connectionFactory,
			NavSessionManager sessionManager) {
		return new MapTileRequestHandler(listener, connectionFactory, sessionManager);
	}

	public static void release() {
		MapTileRequestHandler.warmUp();
	}

	public abstract Object get(MapTileKey key);

	public abstract Vector query(TileKeyCollection tileKeys);

	public abstract void reset();

	public abstract void put(MapTileKey key, Object image);

	public abstract void clearCaches(boolean includePersistent);

	public abstract boolean addAll(Vector tileKeys);

	public abstract boolean remove(MapTileKey key);

}
