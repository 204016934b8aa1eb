/*
 * Declares a store of CachedTile2 items fetched by string id, with add, clear, release and flush.
 */
package analytics;

public interface LayerDataSource {
	public abstract CachedTile2 getItem(String grpId);

	public abstract void clear();

	public abstract void addItem(CachedTile2 item);

	public abstract void release();

	public abstract void flush();
}
