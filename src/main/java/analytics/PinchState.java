/*
 * Tracks one pinch gesture. onPinchUpdate records the focus point and the reference span, and on
 * the first update it turns rendering off on the zoom controller. onPinchScale divides the current
 * span by that reference span and clamps the result to the zoom levels left. reset clears the
 * started flag and sets the scale back to 1.
 */
package analytics;

import android.graphics.PointF;

/**
 * Represents the state of pinch in touch sequence
 */
public class PinchState {

    boolean started;
    float scale;
    float initialSpan;
    PointF focus = new PointF();
    TileMapControl zoomController;

    public PinchState(TileMapControl zController) {
        zoomController = zController;
    }

    private void copyFocus(PointF focus, PinchEvent e) {
        focus.set(e.getFocusX(), e.getFocusY());
    }

    private void clearState() {
        started = false;
        scale = 1;
    }

    public void reset() {
        clearState();
    }

    public void onPinchUpdate(PinchEvent e) {
        copyFocus(focus, e);
        // A zero start span falls back to the current span.
        if (e.getStartSpan() != 0) {
            initialSpan = e.getStartSpan();
        } else {
            initialSpan = e.getSpan();
        }
        if (!started) {
            zoomController.setRenderEnabled(false);
            started = true;
        }
    }

    public void getFocusPoint(int[] result) {
        if (result != null) {
            // Rounds up, so 10.2 becomes 11.
            result[0] = (int) Math.ceil(focus.x);
            result[1] = (int) Math.ceil(focus.y);
        }
    }

    public boolean clampScale(float s) {
        float newScale = s;
        // Each zoom level doubles the scale. At current zoom 5 with max 7 and min 3, the scale is
        // held between 1/4 and 4.
        float max = (1 << (zoomController.getMaxZoom() - zoomController.getCurrentZoom()));
        float min = 1f / (1 << (zoomController.getCurrentZoom() - zoomController.getMinZoom()));
        if (newScale > max) {
            newScale = max;
        } else if (newScale < min) {
            newScale = min;
        }
        scale = newScale;
        DebugLog2.log("PinchState", focus);
        return true;
    }

    public float getFocusX() {
        return focus.x;
    }

    public boolean onPinchScale(PinchEvent e) {
        boolean handled = false;
        float newSpan = e.getSpan();
        // Spans of 10 or less are ignored: the scale stays as it was and false is returned.
        if (newSpan > 10) {
            handled = clampScale(newSpan / initialSpan);
        }
        return handled;
    }

    public float getFocusY() {
        return focus.y;
    }

    public float getScale() {
        return scale;
    }
}
