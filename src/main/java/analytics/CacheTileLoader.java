package analytics;

import com.jalnetec.core.NBException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads a batch of tile keys from the delegate and hands each result to the owner, with errors
 * reported the same way.
 */
class CacheTileLoader implements Runnable {

	/** Synthetic field to outer instance */
	final MapTileHandlerDecorator owner;

	final TileKeyCollection requests;

	CacheTileLoader(final MapTileHandlerDecorator decorator, final TileKeyCollection keys) {
		owner = decorator;
		requests = keys;
	}

	@Override
	public void run() {
		final ImageDownloader delegate = owner.delegate;
		final Hashtable retryCounts = owner.retryCounts;

		if (delegate != null) {
			/* collect the keys that still have to be read */
			final TileKeyCollection pending = new TileKeyCollection();
			final Vector items = requests.getKeys();

			for (Object item : items) {
				final MapTileKey key = (MapTileKey) item;

				// The first sighting of a key records a count of 0 and queues it. Later sightings
				// are queued only if the key sits in retryingTiles, and that mark is removed, so
				// each mark gives exactly one more read.
				if (!retryCounts.containsKey(key.getKey())) {
					/* not yet tried */
					pending.addKey(key);
					retryCounts.put(key.getKey(), Integer.valueOf(0));
				} else {
					/* already tried: only keys marked for retry are read again */
					synchronized (owner.retryingTiles) {
						if (owner.retryingTiles.contains(key.getKey())) {
							pending.addKey(key);
							owner.retryingTiles.remove(key.getKey());
						}
					}
				}
			}

			// Returns without querying when every key was seen before and none is marked for
			// retry.
			if (pending.getKeys().size() == 0) {
				/* nothing to do */
				return;
			}

			try {
				/* go query all pending tiles: */
				final Vector cachedTiles = delegate.query(pending);

				/* pass the cached tiles on to the owner: */
				if (cachedTiles.size() > 0) {
					for (Object cached : cachedTiles) {
						final ResponsePayload tile = (ResponsePayload) cached;

						DebugLog2.log("NBMapTileHandlerDecorator.fromCache", tile);

						/* an empty base map tile is queried again */
						if (tile.getData().length == 0 && tile.getRequest().getMapType().equalsIgnoreCase("base_map")) {
							final TileKeyCollection hack1 = new TileKeyCollection();
							hack1.addKey(tile.getRequest());
							delegate.query(hack1);
						} else {
							owner.onMapTile(tile, owner.self);
						}
					}
				}
			} catch (NBException e) {
				/* report the request error */
				owner.onRequestError(e, owner.self);
			} catch (Exception e) {
				// Exceptions other than NBException are printed and do not propagate out of run().
				e.printStackTrace();
			}
		}
	}

}
