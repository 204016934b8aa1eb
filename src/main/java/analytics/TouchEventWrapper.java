package analytics;

import android.view.MotionEvent;

/**
 * Wrapper that carries an Android touch event through the map layers.
 */
public class TouchEventWrapper {

    private final MotionEvent event;

    public TouchEventWrapper(MotionEvent event) {
        this.event = event;
    }

    public MotionEvent getMotionEvent() {
        return event;
    }
}
