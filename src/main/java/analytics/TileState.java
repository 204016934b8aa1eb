/*
 * Holds one map tile's grid position, depth, scale, type, span and version, plus a table of
 * per-layer payloads keyed by layer name. Setting x, y, z or scale drops the cached key, which
 * getKey rebuilds on demand; type, span and version are not part of the key. A dirty flag, cleared
 * by putItem, marks pending changes. hasMissingItems asks the owning TileMapControl which enabled
 * tile layers still lack a payload.
 */
package analytics;

import com.evridor.common.data.Rectangle;

import java.util.Hashtable;
import java.util.Vector;

public class TileState {
	public static final int LEVEL_NONE = -1;
	public static final int LEVEL_0 = 0;
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;

	/**
	 * Example: buildKey(3, 5, 12, 256) gives "3$5$12$256".
	 */
	private static final String SEPARATOR = "$";
	
	private int x;
	private int y;
	private int z;
	private int scale;
	private int type;
	
	private int spanX;
	private int spanY;
	
	private int version;

	private boolean flagged;
	
	private Hashtable items;
	
	private String cachedKey = null;
	
	private boolean dirty = false;
	
	private TileMapControl view;
	
	public TileState(TileMapControl tmc) {
		super();
		reset();
		view = tmc;
	}

	public static String buildKey(int x, int y, int depth, int size) {
		return new StringBuffer().append(x).append(SEPARATOR).append(y).append(SEPARATOR).append(depth).append(SEPARATOR).append(size).toString();
	}

	public void reset() {
		flagged = false;
		// Every coordinate and size becomes -1, while version and view are left as they are. The
		// constructor calls this before view is set, which works because reset never reads view.
		z = y = x = spanY = spanX = scale = type = -1;
		dirty = false;
		
		items = new Hashtable();
		
		cachedKey = null;
	}

	public void setX(int n) {
		x = n;
		cachedKey = null;
	}

	public void copyFrom(TileState cached) {
		// Copies only the payload table and the dirty flag, not the position. Hashtable.clone is
		// shallow, so both tiles share the same payload objects.
		items = (Hashtable) cached.items.clone();
		dirty = cached.dirty;
	}

	public void removeItem(TileLayer2 layer) {
		items.remove(layer.getLayerName());
	}

	public void putItem(TileLayer2 layer, ResponsePayload item) {
		items.put(layer.getLayerName(), item);
		dirty = false;
	}

	public void setDirty(boolean flag) {
		dirty = flag;
	}

	public boolean overlapsRect(Rectangle boundary) {
		// The tile covers a square of side scale starting at (x*scale, y*scale). Example: x=2,
		// y=3, scale=256 gives origin (512, 768).
		return boundary.intersects(x * scale, y * scale, scale, scale) || boundary.contains(x * scale, y * scale, scale, scale);
	}

	public int getX() {
		return x;
	}

	public ResponsePayload getItem(TileLayer2 layer) {
		return (ResponsePayload) items.get(layer.getLayerName());
	}

	public void setY(int n) {
		y = n;
		cachedKey = null;
	}

	// true if an enabled tile layer of the requested kind has no item yet
	public boolean hasMissingItems(boolean inPoiSet) {
		boolean ret = false;

		Vector layers = view.getLayerSet().getAscending();
		
		MapLayer3 next;
		
		for (int i = 0; i < layers.size(); i++) {
			next = (MapLayer3) layers.elementAt(i);
			
			// With inPoiSet, only PoiTileLayer instances count; without it, only non-POI tile
			// layers count. An active layer counts only when it is the focus layer, and disabled
			// layers never count. The loop stops at the first layer with no payload.
			if (
					next instanceof TileLayer2
					&& (inPoiSet || (next instanceof PoiTileLayer) == false)
					&& (inPoiSet == false || next instanceof PoiTileLayer)
					&& (next.isActive() == false || view.getFocusLayer() == next)
					&& next.isEnabled()
			) {
				if(items.get(next.getLayerName()) == null) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	public int getY() {
		return y;
	}

	public void setFlagged(boolean flag) {
		flagged = flag;
	}

	public boolean canAddItem(TileLayer2 item) {
		boolean absent = items.get(item.getLayerName()) == null;
		
		// A traffic layer that is not ready cannot add an item even when it has none; for every
		// other layer the result is simply whether no payload is stored yet.
		return item.isTrafficLayer() == true && absent && item.isReady() == false ? false : absent;
	}

	public int getZ() {
		return z;
	}

	public void setZ(int n) {
		z = n;
		cachedKey = null;
	}

	public void setScale(int n) {
		scale = n;
		cachedKey = null;
	}

	public int getScale() {
		return scale;
	}

	/** The map control's tile size in pixels. */
	public int getTileSize() {
		return view.getTileSize();
	}

	public void setType(int n) {
		type = n;
	}

	public int getType() {
		return type;
	}

	public void setSpanX(int n) {
		spanX = n;
	}

	public int getSpanX() {
		return spanX;
	}

	public void setSpanY(int n) {
		spanY = n;
	}

	public int getSpanY() {
		return spanY;
	}

	public void setVersion(int n) {
		version = n;
	}

	public String toDebugString() {
		return new StringBuffer().append(type).append(":").append(x).append(":").append(y).append(":").append(z).toString();
	}

	public String getKey() {
		// The key is built on first use and reused until a setter of x, y, z or scale, or reset,
		// sets it back to null.
		if(cachedKey == null) {
			cachedKey = buildKey(x, y, z, scale);
		}
		return cachedKey;
	}

	public int getVersion() {
		return version;
	}

	public void clearItems() {
		items = new Hashtable();
	}

	public boolean hasChanges() {
		// A tile counts as changed when it is dirty or holds any payload.
		return dirty || hasItems();
	}
	
	public boolean hasRouteLayer() {
		// Looks up the route layer by its literal layer name.
		return items.get("NBI_ROUTE_LAYER") != null;
	}

	public boolean hasItems() {
		return items.size() > 0;
	}

	public boolean isFlagged() {
		return flagged;
	}

}
