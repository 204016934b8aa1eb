package analytics;

import android.util.Log;
import android.view.MotionEvent;

/**
 * Writes touch events to the debug log while debug logging is on.
 */
public class MotionEventLogger {

    private MotionEventLogger() {
    }

    public static void logEvent(MotionEvent event, String tag) {
        if (DebugLog.debugEnabled && event != null) {
            Log.d(tag, MotionEvent.actionToString(event.getActionMasked()) + " x=" + event.getX() + " y="
                    + event.getY() + " pointers=" + event.getPointerCount() + " time=" + event.getEventTime());
        }
    }
}
