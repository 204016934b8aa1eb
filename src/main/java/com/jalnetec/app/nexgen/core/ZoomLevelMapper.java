/*
 * Turns a map scale into a zoom level from 3 to 22. The constructor fills an insertion-ordered map
 * from the largest scale to the smallest, and zoomForScale walks it in that order, returning the
 * zoom of the first threshold the scale meets or exceeds. Each threshold is the previous one
 * halved and rounded down.
 */
package com.jalnetec.app.nexgen.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class ZoomLevelMapper {

	/**
	 * Thresholds for zoom 9 to 22: 103656/2 = 51828, 12957/2 = 6478.5 truncates to 6478, and so on
	 * down to 12.
	 */
	public static final int SCALE_103656 = 103656;
	public static final int SCALE_51828 = 51828;
	public static final int SCALE_25914 = 25914;
	public static final int SCALE_12957 = 12957;
	public static final int SCALE_6478 = 6478;
	public static final int SCALE_3239 = 3239;
	public static final int SCALE_1619 = 1619;
	public static final int SCALE_809 = 809;
	public static final int SCALE_404 = 404;
	public static final int SCALE_202 = 202;
	public static final int SCALE_101 = 101;
	public static final int SCALE_50 = 50;
	public static final int SCALE_25 = 25;
	public static final int SCALE_12 = 12;


	/**
	 * Consecutive zoom levels; only 3 to 22 are stored or used as the default, so zoomForScale
	 * never returns a value outside that range.
	 */
	public static final int ZOOM_3 = 3;
	public static final int ZOOM_4 = 4;
	public static final int ZOOM_5 = 5;
	public static final int ZOOM_6 = 6;
	public static final int ZOOM_7 = 7;
	public static final int ZOOM_8 = 8;
	public static final int ZOOM_9 = 9;
	public static final int ZOOM_10 = 10;
	public static final int ZOOM_11 = 11;
	public static final int ZOOM_12 = 12;
	public static final int ZOOM_13 = 13;
	public static final int ZOOM_14 = 14;
	public static final int ZOOM_15 = 15;
	public static final int ZOOM_16 = 16;
	public static final int ZOOM_17 = 17;
	public static final int ZOOM_18 = 18;
	public static final int ZOOM_19 = 19;
	public static final int ZOOM_20 = 20;
	public static final int ZOOM_21 = 21;
	public static final int ZOOM_22 = 22;


	/**
	 * The larger thresholds for zoom 3 to 8, again halving each time, from 6634023 to 207313,
	 * whose half truncates to 103656.
	 */
	public static final int SCALE_6634023 = 6634023;
	public static final int SCALE_3317011 = 3317011;
	public static final int SCALE_1658505 = 1658505;
	public static final int SCALE_829252 = 829252;
	public static final int SCALE_414626 = 414626;
	public static final int SCALE_207313 = 207313;

	/**
	 * Raw LinkedHashMap: keys and values are boxed Integers, and iteration follows insertion
	 * order, which zoomForScale depends on.
	 */
	private LinkedHashMap scaleToZoom = new LinkedHashMap();

	/**
	 * Inserted strictly in descending scale order; putting a smaller key earlier would make it
	 * match first and return a larger zoom than intended.
	 */
	public ZoomLevelMapper() {
		scaleToZoom.put(SCALE_6634023, ZOOM_3);
		scaleToZoom.put(SCALE_3317011, ZOOM_4);
		scaleToZoom.put(SCALE_1658505, ZOOM_5);
		scaleToZoom.put(SCALE_829252, ZOOM_6);
		scaleToZoom.put(SCALE_414626, ZOOM_7);
		scaleToZoom.put(SCALE_207313, ZOOM_8);
		scaleToZoom.put(SCALE_103656, ZOOM_9);
		scaleToZoom.put(SCALE_51828, ZOOM_10);
		scaleToZoom.put(SCALE_25914, ZOOM_11);
		scaleToZoom.put(SCALE_12957, ZOOM_12);
		scaleToZoom.put(SCALE_6478, ZOOM_13);
		scaleToZoom.put(SCALE_3239, ZOOM_14);
		scaleToZoom.put(SCALE_1619, ZOOM_15);
		scaleToZoom.put(SCALE_809, ZOOM_16);
		scaleToZoom.put(SCALE_404, ZOOM_17);
		scaleToZoom.put(SCALE_202, ZOOM_18);
		scaleToZoom.put(SCALE_101, ZOOM_19);
		scaleToZoom.put(SCALE_50, ZOOM_20);
		scaleToZoom.put(SCALE_25, ZOOM_21);
		scaleToZoom.put(SCALE_12, ZOOM_22);
	}

	public int zoomForScale(int scale) {
		Set keys = this.scaleToZoom.keySet();
		Iterator iterator = keys.iterator();
		// Default for scales below 12, including zero and negatives, which match no key.
		int zoomLevel = ZOOM_22;
		// keys are in descending order; the first one the scale reaches decides the zoom
		while (iterator.hasNext()) {
			int key = ((Integer) iterator.next()).intValue();
			// Example: 30000 fails every key down to 51828, then meets 25914, giving zoom 11;
			// 10000000 meets the first key and gives 3.
			if (scale >= key)
			{
				zoomLevel = ((Integer)this.scaleToZoom.get(key)).intValue();
				break;
			}
		}

		return zoomLevel;
	}
}
