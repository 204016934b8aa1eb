package analytics;

import com.jalnetec.core.NBException;

/**
 * Responsible for calculating next prefetching tile.
 */
public class TilePrefetcher {

	/** A task with high priority. If non-null will be processed first. */
	private PrefetchTask highPriorityTask;

	/** A task with medium priority. */
	private PrefetchTask mediumPriorityTask;

	/** A task with low priority. */
	private PrefetchTask lowPriorityTask;

	/** These are the types of tiles to prefetch. */
	TileType[] tileTypes;

	/** The Tile Server of tile to prefetch. */
	MapTileSink tileServer;

	/**
	 * Clear all fields prepare for next use.
	 */
	public void clear() {
		// Tasks are reset, not dropped, so after configure is called again each one restarts from
		// its first tile.
		tileTypes = null;
		tileServer = null;
		if (highPriorityTask != null) {
			highPriorityTask.reset();
		}
		if (mediumPriorityTask != null) {
			mediumPriorityTask.reset();
		}
		if (lowPriorityTask != null) {
			lowPriorityTask.reset();
		}
	}

	/**
	 * Add a new download task.
	 *
	 * @param tiles32 the tiles32 to get , this needed to be in order.
	 * @param possibleTiles the possible tiles
	 * @param prefetchType the prefetch type
	 */
	public void addDownloadTask(IndexTriple[] tiles32, IndexTriple[] possibleTiles, byte prefetchType) {
		if (DebugLog.debugEnabled) {
			DebugLog.logFlag8796093022208Level8("AddDownloadTask:" + prefetchType);
		}
		// A prefetchType other than 1, 2 or 3 builds a task that is never stored.
		PrefetchTask task = new PrefetchTask(this, tiles32, possibleTiles, prefetchType);
		// 1: high, 2: medium, 3: low priority
		if (prefetchType == 1) {
			highPriorityTask = task;
		} else if (prefetchType == 2) {
			// A new medium task discards any pending high task. Types 1 and 3 leave the other
			// tasks in place.
			highPriorityTask = null;
			mediumPriorityTask = task;
		} else if (prefetchType == 3) {
			lowPriorityTask = task;
		}
	}

	/**
	 * Sets the tile types and the tile server used for prefetching.
	 *
	 * @param tileTypes the tile types
	 * @param tileServer the tile server
	 */
	public void configure(TileType[] tileTypes, MapTileSink tileServer) {
		this.tileTypes = tileTypes;
		this.tileServer = tileServer;
	}

	/**
	 * Gets the next need download tile.
	 *
	 * @return the next need download tile
	 * @throws NBException the NB exception
	 */
	public TileKey3 getNextNeedDownloadTile() throws NBException {
		TileKey3 nextTile = null;
		byte useType = -1;
		if (highPriorityTask != null) {
			useType = highPriorityTask.prefetchType;
			nextTile = highPriorityTask.nextTile();
		}
		// A lower task is asked only when every higher one returned null. An exhausted task stays
		// set and is asked again on each call.
		if ((mediumPriorityTask != null) && (nextTile == null)) {
			useType = mediumPriorityTask.prefetchType;
			nextTile = mediumPriorityTask.nextTile();
		}

		if ((lowPriorityTask != null) && (nextTile == null)) {
			useType = lowPriorityTask.prefetchType;
			nextTile = lowPriorityTask.nextTile();
		}
		if (DebugLog.debugEnabled) {
			if (nextTile != null) {
				// useType is the type of the last task asked, which is the one that supplied the
				// tile.
				DebugLog.logFlag8796093022208Level8("GetNextNeedDownloadTile:" + nextTile + "  PrefetchType:" + useType);
			}
		}
		return nextTile;
	}
}
