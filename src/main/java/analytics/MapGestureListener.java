package analytics;

import android.view.GestureDetector;

/**
 * Receives the map's touch gestures from the gesture detector.
 */
public interface MapGestureListener extends GestureDetector.OnGestureListener {
}
