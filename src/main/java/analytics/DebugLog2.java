/*
 * Debug logging helpers. The two string overloads forward to the inherited logString. logWithLabel
 * writes a tile key's fields to the Android debug log. The remaining overloads accept map, tile,
 * cache and transform objects and have empty bodies.
 */
package analytics;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;

public class DebugLog2 extends DebugLog3 {

	public static void log(String tag, String message) {
		logString(tag, message);
	}

	public static void debug(String tag, String message) {
		logString(tag, message);
	}

	public static void log(String tag, PointF point) {
	}

	public static void log(String tag, Matrix matrix) {
	}
	
	public static void log(String tag, MapLayer3 layer) {
	}

	public static void log(String tag, ResponsePayload payload) {
	}
	
	/**
	 * Writes a line such as "label: (x, y, zoom, dpi, mapType, scale, format)" under the tag. The
	 * key's getters are called directly, so key must not be null.
	 */
	public static void logWithLabel(String tag, String label, MapTileKey key) {
		StringBuffer b = new StringBuffer();
		b.append(label).append(": ");
		b.append("(");
		b.append(key.getX()).append(", ");
		b.append(key.getY()).append(", ");
		b.append(key.getZoom()).append(", ");
		b.append(key.getDpi()).append(", ");
		b.append(key.getMapType()).append(", ");
		b.append(key.getScale()).append(", ");
		b.append(key.getFormat());
		b.append(")");
		Log.d(tag, b.toString());
	}
	
	public static void log(String tag, TileLayer2 layer, TileState state) {
	}
	
	public static void log(String tag, TileCache2 cache) {
	}
	
	public static void log(String tag, TileState state) {
	}

	public static void log(String tag, MapSource source) {
	}

	public static void log(String tag, MapTileKey key) {
	}
    
	public static void log(String tag, MapTransform transform) {
	}

}
