/*
 * LayerDataSource that keeps nothing. getItem always returns null, and clear, addItem, release and
 * flush all do nothing.
 */
package analytics;

public class NoOpListener2 implements LayerDataSource{
	@Override
	public CachedTile2 getItem(String key) { 
		return null;
	}
	
	@Override
	public void clear(){}
	@Override
	public void addItem(CachedTile2 item) {}
	@Override
	public void release() {}
	@Override
	public void flush() {}
}
