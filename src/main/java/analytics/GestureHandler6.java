/*
 * Adapts single-pointer touch input for the map: touch events go to a TouchGestureDetector3 built
 * around the host listener, and key events are ignored.
 */
package analytics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class GestureHandler6 extends InputEventHandler {
    private MapGestureListener host;

    private TouchGestureDetector3 detector;

    public GestureHandler6() {
    }

    /**
     * Must run before handleTouchEvent, since the detector is created here; context and listener
     * are not kept.
     */
    @Override
    public void initialize(Context context, MapGestureListener host, GestureHandler4 listener) {
        this.host = host;
        detector = new TouchGestureDetector3(this.host);
    }


    @Override
    public boolean handleKeyCode(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void handleKey(KeyEvent event) {
    }

    /**
     * axis is ignored and the event's primary coordinate is returned, matching getPointerCount's
     * fixed 1.
     */
    @Override
    public float getPointerX(MotionEvent e, int axis) {
        return e.getX();
    }

    @Override
    public int getPointerCount(MotionEvent e) {
        return 1;
    }

    @Override
    public float getPointerY(MotionEvent e, int axis) {
        return e.getY();
    }


    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean isTouchMove(MotionEvent event) {
        return false;
    }

}
