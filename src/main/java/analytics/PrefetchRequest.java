/*
 * One queued applyTiles call: two tile-index arrays and a level, drained by LatestConfigState.run.
 */
package analytics;

class PrefetchRequest {
	IndexTriple[] activeTiles;
	IndexTriple[] prefetchTiles;
	byte level;

	public PrefetchRequest(IndexTriple[] prefetch, IndexTriple[] active,
			byte level) {
		this.activeTiles = active;
		this.prefetchTiles = prefetch;
		this.level = level;
	}
}
