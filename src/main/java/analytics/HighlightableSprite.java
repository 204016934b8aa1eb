package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * This is a <code>BitmapSprite</code> with an additional highlighted state
 * that is drawn with its own bitmap.
 */
public class HighlightableSprite extends BitmapSprite {
    /**
     * Image drawn only while the sprite is in state MODE_BITMAP.
     */
    private Bitmap bitmap;
    public static final int MODE_BITMAP = 4;

    /**
     * @param resourceCache
     *            The resource cache for storing transient resources.
     * @param mode
     *            Initial mode of the sprite.
     * @param normalImageName
     *            Name of image resource passed to the base sprite.
     * @param onBitImageName
     *            Name of image resource for the MODE_BITMAP state.
     * @param onButtonImageName
     *            Name of image resource passed to the base sprite.
     * @param focusImageName
     *            Name of image resource passed to the base sprite.
     */
    public HighlightableSprite(ResourceCache resourceCache, int mode,
            String normalImageName, String onBitImageName, String onButtonImageName,
            String focusImageName) {

        // onBitImageName is not passed to the base sprite; it is loaded separately below.
        super(resourceCache, mode, normalImageName, onButtonImageName, focusImageName);

        bitmap = resourceCache.getBitmap(onBitImageName);
    }

    /**
     * Draws this sprite onto the specified <code>Canvas</code>.
     * 
     * @param graphics
     *            Graphics context onto which to draw.
     */
    @Override
    public void draw(Canvas graphics) {
        Bitmap image = null;

        // If the Canvas object is null, then don't draw anything.
        if (graphics == null) {
            return;
        }

        // State 4 draws this class's bitmap. States 1 to 3 are drawn by the base sprite, and any
        // other state draws nothing.
        switch (getState()) {
        case MODE_BITMAP:
            image = bitmap;
            break;
        case 1:
        case 2:
        case 3:
            super.draw(graphics);
            image = null;
            break;
        }

        if (image != null) {
            graphics.drawBitmap(image, getLeft(), getTop(), null);
        }
    }

    /**
     * Sets the highlighted state of this sprite.
     * 
     * @param highlighted
     *            true to highlight, false otherwise.
     */
    public void setHighlighted(boolean highlighted) {
        // Unhighlighting always returns to state 1, even if the sprite was in state 2 or 3 before.
        setState(highlighted ? MODE_BITMAP : 1);
    }

    /**
     * Indicates if this sprite is highlighted.
     * 
     * @return true if this sprite is highlighted.
     */
    public boolean isHighlighted() {
        return getState() == MODE_BITMAP;
    }

    /**
     * Toggles the highlighted state of this sprite.
     */
    public void toggleHighlight() {
        // From state 2 or 3 a toggle highlights. From the highlighted state it returns to state 1.
        if (isHighlighted()) {
            setState(1);
        } else {
            setState(MODE_BITMAP);
        }

    }
}
