/*
 * Abstract adapter between Android key and touch events and a map gesture listener. Subclasses
 * supply event handling and per-pointer access. initialize receives the context, the gesture
 * target and a gesture handler.
 */
package analytics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class InputEventHandler {
	/**
	 * Action codes 5 and 6 tell touch input apart from key input.
	 */
	public static final int ACTION_TOUCH = 5;
	public static final int ACTION_KEY = 6;

	public abstract void initialize(Context context, MapGestureListener target, GestureHandler4 gestureHandler);

	public abstract void handleKey(KeyEvent event);

	public abstract boolean handleKeyCode(int keyCode, KeyEvent event);

	public abstract boolean isTouchMove(MotionEvent event);

	public abstract boolean handleTouchEvent(MotionEvent event);

	public abstract int getPointerCount(MotionEvent event);

	public abstract float getPointerY(MotionEvent event, int index);

	public abstract float getPointerX(MotionEvent event, int index);

	public static void logEvent(final MotionEvent event, final String message) {
	}
}
