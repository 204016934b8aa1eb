/*
 * Keeps MapLayer3 layers keyed by layer name and answers ordered queries through a
 * SortedViewCache, whose sorted copies are dropped whenever a layer is added or removed.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

public class ItemRegistry {
	Hashtable itemsByKey = new Hashtable();
	private SortedViewCache views = new SortedViewCache(this);

	public ItemRegistry() {
	}

	public MapLayer3 getFirst() {
		Vector v = views.getDescending();
		return (v.size() > 0) ? (MapLayer3) v.elementAt(0) : null;
	}

	public MapLayer3 getByKey(String key) {
		return (MapLayer3) itemsByKey.get(key);
	}

	/**
	 * Adding a layer whose name is already present replaces the old entry.
	 */
	public void add(MapLayer3 layer) {
		views.invalidate();
		itemsByKey.put(layer.getLayerName(), layer);
	}

	/**
	 * Walks the descending view and returns the first enabled layer, or null if none is enabled.
	 */
	public MapLayer3 getActive() {
		Vector sortedLayers = views.getDescending();

		if (sortedLayers != null) {
			for (int i = 0; i < sortedLayers.size(); i++) {
				MapLayer3 layer = (MapLayer3) sortedLayers.elementAt(i);
				if (layer.isEnabled()) {
					return layer;
				}
			}
		}

		return null;

	}

	public void remove(MapLayer3 layer) {
		views.invalidate();
		itemsByKey.remove(layer.getLayerName());

	}

	public Vector getAscending() {
		return views.getAscending();
	}

	public Vector getDescending() {
		return views.getDescending();
	}

}
