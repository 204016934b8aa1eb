/*
 * One entry of TileLayerManager's tile cache; lastAccess picks the eviction victim.
 */
package analytics;

class CachedTile {
	IndexTriple key;
	long lastAccess;
	byte[] data;

	public CachedTile(IndexTriple key, long ts, byte[] data) {
		this.key = key;
		this.lastAccess = ts;
		this.data = data;
	}
}
