/*
 * Draws one of up to three bitmaps, picked by a state value, at the top-left corner of a rectangle
 * that starts sized to the normal image at the origin. Callers place or resize the rectangle,
 * switch state, and pass a canvas to draw; the visible flag is only stored and reported, and draw
 * does not read it.
 */
package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BitmapSprite {
    private Bitmap normalImage;
    private Bitmap alternateImage;
    private Bitmap focusImage;
    private int state;
    private Rect bounds;
    private boolean visible;
    
    public final static int STATE_NORMAL = 1;
    public final static int STATE_ALTERNATE = 2;
    public final static int STATE_FOCUS = 3;
    
    /**
     * The normal image must resolve to a non-null bitmap, because its width and height size the
     * bounds; alternate is optional and focus stays null here.
     */
    public BitmapSprite(ResourceCache resourceCache, int theme, String normalImageString, String alternateImageString) {
    	normalImage = resourceCache.getBitmap(normalImageString);
    	if (alternateImageString != null) {
	    	alternateImage = resourceCache.getBitmap(alternateImageString);
    	}
    	state = STATE_NORMAL;
    	bounds = new Rect();
    	bounds.set(0, 0, normalImage.getWidth(), normalImage.getHeight());
    	visible = false;
    }
    
    public BitmapSprite(ResourceCache resourceCache, int theme, String normalImageString, String alternateImageString, String focusImageString) {
    	normalImage = resourceCache.getBitmap(normalImageString);
    	if (alternateImageString != null) {
	    	alternateImage = resourceCache.getBitmap(alternateImageString);
    	}
    	if (focusImageString != null) {
    		focusImage = resourceCache.getBitmap(focusImageString);
    	}
    	state = STATE_NORMAL;
    	bounds = new Rect();
    	bounds.set(0, 0, normalImage.getWidth(), normalImage.getHeight());
    	visible = false;
    }
    
    public void setState(int theState) {
    	state = theState;
    }
    
    /**
     * Places the top-left corner at the given absolute position and keeps the size, e.g. bounds
     * 0,0,40,20 after translate(10,5) become 10,5,50,25.
     */
    public void translate(int xAmount, int yAmount) {
    	bounds.set(xAmount, yAmount, xAmount + bounds.width(), yAmount + bounds.height());
    }
    
    /**
     * Only left and top affect drawing, since the bitmap is drawn unscaled; the full rectangle
     * feeds getWidth, getHeight and containsRect.
     */
    public void setBounds(int left, int top, int right, int bottom) {
    	bounds.set(left, top, right, bottom);
    }
    
    /**
     * An unknown state, or a state whose image was never loaded, leaves b null, so nothing is
     * drawn.
     */
    public void draw(Canvas g) {
    	if (g != null) {
	    	Bitmap b = null;
	    	switch (state) {
	    	case STATE_NORMAL:
	    		b = normalImage;
	    		break;
	    	case STATE_ALTERNATE:
	    		b = alternateImage;
	    		break;
	    	case STATE_FOCUS:
	    		b = focusImage;
	    		break;
	    	}
	    	if (b != null) {
	    		g.drawBitmap(b, bounds.left, bounds.top, null);
	    	}
    	}
    }
    
    public void setNormalState(boolean theState) {
		state = theState ? STATE_NORMAL : STATE_ALTERNATE;
	}
    
    /**
     * True for STATE_NORMAL, STATE_FOCUS and any other value except STATE_ALTERNATE.
     */
    public boolean isNormalState() {
		return state != STATE_ALTERNATE;
	}
    
    /**
     * True only when the whole given rectangle lies inside the bounds, not when they merely
     * overlap.
     */
    public boolean containsRect(Rect theButtonRect) {
		return bounds.contains(theButtonRect);
	}
    public int getState() {
    	return state;
    }
    
    public void setVisible(boolean theValue) {
        visible = theValue;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public int getTop() {
    	return bounds.top;
    }
    
    public int getLeft() {
    	return bounds.left;
    }
    
    public int getWidth() {
    	return bounds.width();
    }
    
    public int getHeight() {
    	return bounds.height();
    }
}
