package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Two-way button sprite (the traffic button): a BitmapSprite whose normal image shows the "on"
 * state, with a fourth image for the "off" state (STATE_OFF). The alternate image is the disabled
 * look and the focus image the pressed look.
 */
public class ToggleSprite extends BitmapSprite {

    public static final int STATE_OFF = 4;

    private final Bitmap offImage;

    public ToggleSprite(ResourceCache resourceCache, int theme, String onImage, String offImage,
            String disabledImage, String focusImage) {
        super(resourceCache, theme, onImage, disabledImage, focusImage);
        this.offImage = offImage == null ? null : resourceCache.getBitmap(offImage);
    }

    @Override
    public void draw(Canvas g) {
        if (getState() == STATE_OFF) {
            if (g != null && offImage != null) {
                g.drawBitmap(offImage, getLeft(), getTop(), null);
            }
        } else {
            super.draw(g);
        }
    }
}
