/*
 * Gesture detector that logs each event through its owning GestureHandler5, runs the standard
 * detection and only then stores the masked action code in the owner's lastAction, so during
 * detection the owner still holds the previous action.
 */
package analytics;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchGestureDetector2 extends GestureDetector
{

	final GestureHandler5 owner;

	public TouchGestureDetector2(GestureHandler5 owner, OnGestureListener listener)
	{
		super(listener);
		this.owner = owner;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{

		owner.logEvent(ev);

		int action = ev.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;

		boolean handled = super.onTouchEvent(ev);

		owner.lastAction = actionCode;
		return handled;
	}
}
