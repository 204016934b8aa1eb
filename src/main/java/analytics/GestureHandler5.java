/*
 * Touch input handler that passes each motion event to a TouchGestureDetector2 bound to the
 * listener given at initialize. That detector logs the event through logEvent and records its
 * masked action in lastAction. initialize must run before handleTouchEvent, because the detector
 * is created there. The pointer getters fall back to one pointer and 0 coordinates on a null
 * event, and key handling only starts tracking and reports every key code as handled.
 */
package analytics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Input handler that passes touch events to a gesture detector and logs them.
 * */
public class GestureHandler5 extends InputEventHandler
{
	private MapGestureListener listener;
	private TouchGestureDetector2 gestureDetector;
	private final static String TAG = "GestureHandler_API_5";
	/**
	 * Masked action code of the last event the detector processed; TouchGestureDetector2 writes
	 * it, and it starts as ACTION_CANCEL.
	 */
	int lastAction = MotionEvent.ACTION_CANCEL;

	/**
	 * Produces a line such as "event ACTION_MOVE[#0(pid 0)=120,45;#1(pid 1)=300,80]", with
	 * coordinates cut to whole pixels and pointers separated by semicolons.
	 */
	final void logEvent(MotionEvent e)
	{
		// Indexed by the masked action code, so ACTION_POINTER_DOWN (5) reads "POINTER_DOWN".
		String[] names = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int action = e.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(names[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
		{
			// Only for pointer down or up: appends the raw action shifted right by
			// ACTION_POINTER_ID_SHIFT, the part above the action code.
			sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < e.getPointerCount(); i++)
		{
			sb.append("#").append(i);
			sb.append("(pid ").append(e.getPointerId(i));
			sb.append(")=").append((int) e.getX(i));
			sb.append(",").append((int) e.getY(i));
			if (i + 1 < e.getPointerCount())
				sb.append(";");
		}
		sb.append("]");

		DebugLog2.log(TAG, sb.toString());
	}

	@Override
	public int getPointerCount(MotionEvent e)
	{
		return (e == null) ? 1 : e.getPointerCount();
	}

	@Override
	public void initialize(Context context, MapGestureListener listener,
			GestureHandler4 compat)
	{
		this.listener = listener;
		this.gestureDetector = new TouchGestureDetector2(this, this.listener);
	}

	@Override
	public void handleKey(KeyEvent ev)
	{
		ev.startTracking();
	}

	@Override
	public float getPointerY(MotionEvent e, int i)
	{
		// This returns Y, while getPointerX() returns X. A null event gives 0 for both.
		return (e == null) ? 0.0f : e.getY(i);
	}

	@Override
	public boolean handleKeyCode(int keyCode, KeyEvent event)
	{
		return true;
	}

	@Override
	public float getPointerX(MotionEvent e, int i)
	{
		return (e == null) ? 0.0f : e.getX(i);
	}

	@Override
	public boolean handleTouchEvent(MotionEvent e)
	{
		return gestureDetector.onTouchEvent(e);
	}

	@Override
	public boolean isTouchMove(MotionEvent e)
	{
		return false;
	}
}
