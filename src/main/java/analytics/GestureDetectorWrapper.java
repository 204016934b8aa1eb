/*
 * Extends the platform GestureDetector so that each touch event is first logged and passed to the
 * host's ScaleGestureDetector. A move that directly follows another move and has two or more
 * pointers is offered to the host's scale listener. The base detector sees the event only when
 * that listener does not consume it.
 */
package analytics;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureDetectorWrapper extends GestureDetector
{
	final GestureHandler3 host;
	
	public GestureDetectorWrapper(GestureHandler3 paramGestureHandler3, OnGestureListener paramOnGestureListener)
	{
		super(paramOnGestureListener);
		this.host = paramGestureHandler3;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		this.host.logEvent(event);
		this.host.scaleDetector.onTouchEvent(event);
		int i = event.getAction() & MotionEvent.ACTION_MASK;
		int j = event.getPointerCount();
		boolean bool = false;
		// A multi-pointer move following a move goes to the scale listener first
		if (i == MotionEvent.ACTION_MOVE)
		{
			int k = this.host.lastAction;
			int l = MotionEvent.ACTION_MOVE;
			bool = false;
			if (k == l)
			{
				boolean multitouch = j > 1;
				bool = false;
				if (multitouch)
				{
					bool = this.host.scaleListener.onTouch(event);
				}
			}
		}
		if (!bool)
		{
			bool = super.onTouchEvent(event);
		}
		// The action is stored after dispatch so that the next event compares against this one.
		this.host.lastAction = i;
		return bool;
	}
}
