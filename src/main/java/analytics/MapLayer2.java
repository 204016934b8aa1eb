package analytics;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Rectangle;
import com.evridor.map.android.Pin;

/**
 * Written from its subclasses (PinLayer, CompassPinOverlay) and PinLayerController: the base of
 * the map layers that show pins. draw() paints the layer and then its selected pin on top;
 * a tap either hits a pin, which is then clicked, or, on the selected pin, goes to onSelectedPinTap.
 */
public abstract class MapLayer2 extends MapLayer3 {

    protected MapLayer2(LTKContext ltkContext, String layerName, MapLayer3 parent, MapViewState settings) {
        super(ltkContext, layerName, parent, settings);
    }

    /** The id of the pin at the point, or -1. */
    public abstract int pinIndexAt(int x, int y);

    /** The id of the pin at the point, starting from the given pin; here any pin at the point. */
    public int pinIndexAt(int startingPinId, int x, int y) {
        return pinIndexAt(x, y);
    }

    /** Replaces the data of the pin; false when this layer holds no pin of that id. */
    public boolean updatePin(int id, Pin newPinData, boolean center, boolean scroll) {
        return false;
    }

    /** Selects the given pin; false when this layer does not hold it. */
    public boolean selectPinByPin(Pin pin, boolean scroll) {
        return false;
    }

    /** Paints the pins of the layer, the selected one aside. */
    public abstract void onTouchEvent(Canvas canvas, Rectangle bounds, boolean hasMoved);

    /** Paints the selected pin. */
    public abstract void drawSelected(Canvas canvas, Rectangle bounds, boolean hasMoved);

    /** Selects (or clicks) the pin; true when the pin exists. */
    public abstract boolean onPinClicked(int id, boolean scroll);

    /** A wrapped motion event; not handled unless a layer says otherwise. */
    public boolean handleEvent(MotionEventWrapper event) {
        return false;
    }

    /** True when the point is on the selected pin. */
    protected abstract boolean hitsPin(int x, int y);

    public abstract void onSelectedPinTap(int x, int y);

    public abstract Pin getPinAt(int id);

    public abstract boolean isVisible();

    /** Deselects whatever is selected, when the layer is hidden. */
    protected abstract void onHide();

    protected abstract Pin getActivePin();

    protected abstract int getActivePinIndex();

    @Override
    public void draw(Canvas canvas, Rectangle bounds, boolean hasMoved) {
        onTouchEvent(canvas, bounds, hasMoved);
        drawSelected(canvas, bounds, hasMoved);
    }

    /** A tap on a pin clicks it; a tap on the selected pin goes to onSelectedPinTap. */
    public boolean onTouchEvent(MotionEvent event) {
        if (!isLayerVisible() || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int id = pinIndexAt(x, y);
        if (id != -1) {
            return onPinClicked(id, false);
        }
        if (hitsPin(x, y)) {
            onSelectedPinTap(x, y);
            return true;
        }
        return false;
    }

    /** Pin layers live in the pin layer manager. */
    @Override
    public PinLayerController getParent() {
        return (PinLayerController) super.getParent();
    }

    public boolean isLayerVisible() {
        return isEnabled() && isVisibleToUser();
    }

    public MapTransform getTransform() {
        return getProjection();
    }

    /** Shows or hides the pins; hiding deselects them. */
    public void setPinsEnabled(boolean enabled) {
        setEnabled(enabled);
        if (!enabled) {
            onHide();
        }
    }

    public void dispose() {
        onHide();
        release();
    }

    // A layer without a pin list (the location layer) has no next or previous pin and
    // nothing to clear; PinLayer overrides these over its placemarks.
    public int getNextPinId(int pinId) {
        return -1;
    }

    public int getPreviousPinId(int pinId) {
        return -1;
    }

    public int getDisplayCount() {
        return 0;
    }

    public void clearPins() {
        onHide();
    }
}
