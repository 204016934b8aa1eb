package analytics;

import com.jalnetec.core.NBException;

/**
 * Prefetch x,y,flag in a sequence and phase, and skip tile that doesn't exist.
 */
class PrefetchTask {
	/** Owner of this object. */
	final TilePrefetcher owner;

	/** The next tile to fetch in the current tile array. */
	private int tileIndex;

	/** Index of the tile type currently fetched. */
	private byte phase;

	/** Tiles returned in phase 0 without checking the server. */
	IndexTriple[] secondaryTiles;

	/** Tiles checked against the server in the phases after phase 0. */
	IndexTriple[] primaryTiles;
	/**
	 * Priority from addDownloadTask. Only 1 lets a tile through when its existence check throws.
	 */
	byte prefetchType;

	/**
	 * Instantiates a new prefetch task.
	 *
	 * @param owner does not change
	 * @param tiles the tiles, does not change
	 * @param possibleTiles the tiles, does not change
	 * @param prefType the prefetch type
	 */
	public PrefetchTask(TilePrefetcher owner, IndexTriple[] tiles, IndexTriple[] possibleTiles, byte prefType) {
		this.owner = owner;
		this.tileIndex = 0;
		this.phase = 0;

		this.secondaryTiles = possibleTiles;
		this.primaryTiles = tiles;
		this.prefetchType = prefType;
	}

	/**
	 * Get Tile from TileData array.
	 *
	 * @param tileData the tile data
	 * @param index the index of the tile
	 * @return IndexTriple at the index
	 */
	private IndexTriple getTile(IndexTriple[] tileData, int index) {
		return tileData[index];
	}

	/**
	 * Create tile info of the tile index triple, box, zoom.
	 *
	 * @param tile : index triple (x, y, flag)
	 * @return TileKey3 : tile info
	 */
	private TileKey3 createTileInfo(IndexTriple tile) {
		// Uses the tile type of the current phase. tileTypes must be set through configure, and
		// phase must stay below its length.
		return new TileKey3(
				tile.first,
				tile.second,
				tile.third,
				owner.tileTypes[phase].table,
				owner.tileTypes[phase].tileType,
				owner.tileTypes[phase].zoom);
	}

	/**
	 * Reset task.
	 */
	public void reset() {
		// Restarts from the first secondary tile. The arrays and the priority are kept.
		tileIndex = 0;
		phase = 0;
	}

	/**
	 * Next Tile to obtain. Returns null when no tile is left.
	 *
	 * @return TileInfo of the next tile
	 * @throws NBException the NB exception
	 */
	public TileKey3 nextTile() throws NBException {
		// Phase 0 returns every secondary tile unchecked with tile type 0. Primary tiles are then
		// walked once for each tile type from 1 to the last. Example: 3 tile types and 4 primary
		// tiles give up to 8 primary checks.
		while (true) {
			if (phase == 0) {
				if (tileIndex != secondaryTiles.length) {
					// try possible tiles
					IndexTriple tile = getTile(secondaryTiles, tileIndex++);
					return createTileInfo(tile);
				}
				// Secondary tiles are done. Move to phase 1 and restart the index for the primary
				// tiles.
				phase++;
				tileIndex = 0;
			}

			if (tileIndex == primaryTiles.length) {
				if (phase >= owner.tileTypes.length - 1) {
					break;
				}
				phase++;
				tileIndex = 0;
			}
			IndexTriple tile = getTile(primaryTiles, tileIndex);

			// if the tile is not checked server for existence of tile and tile's changed flag is false, don't create TileKey3 return back
			if (owner.tileTypes[phase].lamCheck || tile.changed) {
				try {
					if (owner.tileServer.isInside(tile.first, tile.second, owner.tileTypes[phase].zoom)) {
						if (DebugLog.debugEnabled) {
							DebugLog.logFlag8796093022208Level8(
									"Tile " + tile + "_" + owner.tileTypes[phase].table + " exist on server.");
						}
						// The index moves on before returning, so the next call resumes at the
						// following tile.
						tileIndex++;// try next tile
						return createTileInfo(tile);
					}
					tileIndex++;
					if (DebugLog.debugEnabled) {
						DebugLog.logFlag8796093022208Level8(
								"Tile " + tile + "_" + owner.tileTypes[phase].table + " not exist on server.");
					}
				} catch (NBException ex) {
					// If the existence check fails, a high priority task with LAM check still returns the tile;
					// otherwise the error is passed on.
					if ((prefetchType == 1) && owner.tileTypes[phase].lamCheck) {
						tileIndex++;//try next tile
						if (DebugLog.debugEnabled) {
							DebugLog.logFlag8796093022208Level8(
									"Tile " + tile + "_" + owner.tileTypes[phase].table
											+ " exist on server not check LAM");
						}
						return createTileInfo(tile);
					}
					if (DebugLog.debugEnabled) {
						DebugLog.logFlag8796093022208Level8(
								"Tile " + tile + "_" + owner.tileTypes[phase].table + " exist check error");
					}
					// The index is not advanced, so the next call checks the same tile again.
					throw ex;
				}
			} else {
				tileIndex++;// try next tile
			}
		}
		return null;
	}
}
