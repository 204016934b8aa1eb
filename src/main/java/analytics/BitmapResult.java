/*
 * Holds a bitmap, a label and a MapTileKey. All three are set once in the constructor and read
 * through getters; there are no setters.
 */
package analytics;

import android.graphics.Bitmap;

public class BitmapResult {
    private Bitmap bitmap;
    private String label;
    private MapTileKey metadata;

    public BitmapResult(Bitmap bitmap, String label, MapTileKey metadata) {
        this.bitmap = bitmap;
        this.label = label;
        this.metadata = metadata;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getLabel() {
        return label;
    }

    public MapTileKey getMetadata() {
        return metadata;
    }
}
