/*
 * Subclasses GestureDetector around a given listener and passes touch events unchanged to the base
 * class.
 */
package analytics;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchGestureDetector3 extends GestureDetector {
    public TouchGestureDetector3(OnGestureListener listener) {
        super(listener);
    }

    @Override
    /**
     * Handles the touch screen motion event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
