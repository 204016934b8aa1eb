/*
 * Handles Android touch input for a map. initialize must run first: it creates a
 * GestureDetectorWrapper around the MapGestureListener and a ScaleGestureDetector whose
 * ScaleListener2 forwards to the GestureHandler4. handleTouchEvent passes each event to the
 * wrapper, which reads scaleListener, scaleDetector and lastAction directly from this object, logs
 * through logEvent and then updates lastAction. The pointer helpers accept a null event.
 */
package analytics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Gesture handling with multi-touch scale support.
 */
public class GestureHandler3 extends InputEventHandler {
    private static final String TAG = "GestureHandler_API_11";
    GestureHandler4 scaleListener;
    ScaleGestureDetector scaleDetector;
    private GestureDetectorWrapper detector;
    private MapGestureListener host;
    /**
     * Starting at ACTION_CANCEL means the first move event can never count as a repeated move.
     */
    int lastAction = MotionEvent.ACTION_CANCEL;

    /**
     * Builds a one-line debug trace such as event ACTION_POINTER_DOWN(pid 1)[#0(pid
     * 0)=120,45;#1(pid 1)=300,60]. For action 0x0105 the masked code is 5 (POINTER_DOWN), and the
     * shift by 8 gives pid 1. Coordinates are truncated to int.
     */
    final void logEvent(MotionEvent e) {
        final String[] events = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
                "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
        StringBuilder sb = new StringBuilder();
        int action = e.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_").append(events[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN
                || actionCode == MotionEvent.ACTION_POINTER_UP) {
            sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            sb.append(")");
        }
        sb.append("[");
        for (int size = e.getPointerCount(), i = 0; i < size; i++) {
            sb.append("#").append(i);
            sb.append("(pid ").append(e.getPointerId(i));
            sb.append(")=").append((int) e.getX(i));
            sb.append(",").append((int) e.getY(i));
            if (i + 1 < e.getPointerCount()) {
                sb.append(";");
            }
        }
        sb.append("]");
        DebugLog2.debug(TAG, sb.toString());
    }

    @Override
    public float getPointerX(MotionEvent events, int axisType) {
        // A null event yields coordinate 0 here and in getPointerY, and a pointer count of 1, so
        // callers see a single pointer at the origin.
        if (null == events) {
            return 0;
        }
        return events.getX(axisType);
    }

    @Override
    public int getPointerCount(MotionEvent events) {
        if (null == events) {
            return 1;
        }
        return events.getPointerCount();
    }

    @Override
    public void initialize(Context context, MapGestureListener host,
            GestureHandler4 gestureListener) {
        this.host = host;
        this.detector = new GestureDetectorWrapper(this, this.host);
        this.scaleListener = gestureListener;
        this.scaleDetector = new ScaleGestureDetector(context,
                new ScaleListener2(this));
    }

    @Override
    public void handleKey(KeyEvent keyevent) {
        // Tracking starts for every key event, and handleKeyCode reports every key code as
        // handled.
        keyevent.startTracking();
    }

    @Override
    public boolean handleKeyCode(int keyCode, KeyEvent keyEvent) {
        return true;
    }

    @Override
    public float getPointerY(MotionEvent events, int origin) {
        if (null == events) {
            return 0;
        }

        return events.getY(origin);
    }

    @Override
    public boolean handleTouchEvent(MotionEvent events) {
        return this.detector.onTouchEvent(events);
    }

    @Override
    public boolean isTouchMove(MotionEvent events) {
        return false;
    }
}
