package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ItemTransitionRenderer renders transition between two iteoms on given canvas.
 *
 */

public class ItemTransitionRenderer {
	private TileLayer bitmapSurface;
	private TileCache2 oldItems;
	private TileCache2 newItems;
	private Rect srcRect, dstRect;
	private Map indexMap;

	/**
	 * Initializes renderer with two sets of items: old continued to be visible for some period of time,
	 * new are intended to be visible soon
	 *
	 * @param bitmapSurface - canvas on which tile sequence will be drawn
	 * @param oldItems - old visible items
	 * @param newItems - new items
	 */
	public ItemTransitionRenderer(TileLayer bitmapSurface, TileCache2 oldItems,
			TileCache2 newItems) {
		this.bitmapSurface = bitmapSurface;
		this.oldItems = oldItems;
		this.newItems = newItems;
		this.srcRect = new Rect();
		this.dstRect = new Rect();
	}

	/**
	 * Copies a square with side getScale from the old item's place to the new item's place within
	 * the same bitmap.
	 */
	private void drawBlock(TileState olb, TileState newb) {
		Canvas canvas = bitmapSurface.getCanvas();
		Bitmap bitmap = bitmapSurface.getBitmap();
		if (bitmap != null && canvas != null) {
			srcRect.set(olb.getSpanX(), olb.getSpanY(), olb.getSpanX() + olb.getScale(), olb.getSpanY() + olb.getScale());
			dstRect.set(newb.getSpanX(), newb.getSpanY(), newb.getSpanX() + newb.getScale(), newb.getSpanY() + newb.getScale());
			canvas.drawBitmap(bitmap, srcRect, dstRect, null);
		}
	}

	private void matchItems() {
		// The number of distinct old keys. It decides which new indices may reuse old areas.
		int cnt = indexMap.keySet().size();
		Map usedIds = new HashMap();
		for (int i = 0; i < newItems.size(); i++) {
			TileState newBlock = newItems.getTile(i);
			String key = newBlock.getKey();
			if (i < cnt) { // blocks can persist
				List indexList = (List) indexMap.get(key);
				if (indexList != null) { // container is found
					Iterator iterator = indexList.iterator();
					while (iterator.hasNext()) {
						Integer oldItemIndex = (Integer) iterator.next();
						// Skips an old index equal to i, and any old index equal to a new index
						// already recorded in usedIds.
						if (oldItemIndex.intValue() == i
								|| usedIds.values().contains(oldItemIndex)) {
							continue; // ignore self and used items
						}
						TileState oldItem = oldItems.getTile(oldItemIndex
								.intValue());
						drawBlock(oldItem, newBlock);
						// Keeps, per key, the latest new index drawn. Later draws overwrite it.
						usedIds.put(key, new Integer(i));
						break;
					}
				}
			} else { // reuse the item already drawn for this key
				// Nothing has been drawn yet in this pass, so there is nothing to reuse.
				if (usedIds.size() == 0) {
					continue;
				}
				// Expects this key to have been drawn earlier in the pass. Otherwise get returns
				// null.
				Integer lastUsedItemIndex = (Integer) usedIds
						.get(key);
				if (lastUsedItemIndex == null) {
					continue;
				}
				// Copies from a new item's position, because that area already holds the drawn
				// content.
				TileState oldItem = newItems
						.getTile(lastUsedItemIndex.intValue());
				drawBlock(oldItem, newBlock);
			}
		}
	}

	private void indexOldItems() {
		// Rebuilt on every update, mapping each key to its old indices in ascending order.
		indexMap = new HashMap();
		for (int i = 0; i < oldItems.size(); i++) {
			String key = oldItems.getTile(i).getKey();
			List indexList = (List) indexMap.get(key);
			if (indexList == null) {
				indexList = new ArrayList();
			}
			indexList.add(new Integer(i));
			indexMap.put(key, indexList);
		}
	}

	/**
	 * Makes the update of two sets of items in following manner:
	 *
	 * a) for each new item whose key matches an unused old item, the old item's
	 *    area of the bitmap is drawn at the new item's position
	 * b) new items beyond the number of old keys reuse the item last drawn
	 *    for the same key
	 */
	public void update() {
		// The index must exist before matching reads it.
		indexOldItems();
		matchItems();
	}

}
