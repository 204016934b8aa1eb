package analytics;

import android.view.GestureDetector;

/**
 * The base of the map's gesture listeners (MapGestureHandler): every gesture and double-tap
 * callback does nothing until a subclass overrides it.
 */
public class BaseGestureListener extends GestureDetector.SimpleOnGestureListener implements MapGestureListener {
}
