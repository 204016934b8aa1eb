/*
 * Recognises a two-finger vertical drag as a tilt and reports the fingers' mean y through onTilt
 * with states 1 (begin), 2 (changed) and 3 (end). Each call compares the current finger positions
 * with those stored from the previous event, so the tests work on per-event steps. A tilt starts
 * when both fingers step vertically the same way by more than DeltaY, each moves sideways less
 * than DeltaX, and the two steps differ by less than tiltThreshold. Once started, every two-finger
 * move continues it until a lift or cancel ends it.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.common.util.Logt;

public class TiltGestureDetector {
	private TiltGestureListener mListener = null;
	private boolean mTiltMotion = false;
	/**
	 * Positions of pointers 0 and 1 from the previous event; pointer 1's pair is kept from the
	 * last event that had two pointers.
	 */
	private double y0=0, y1=0, x0=0, x1=0;
	/**
	 * Thresholds are in raw pixels per event step.
	 */
	private final float DeltaX = 20;
	private final float DeltaY = 2;
	private final float tiltThreshold = 40;
	
	TiltGestureDetector(final Context context, final TiltGestureListener listener) {
        mListener = listener;   
    } 
	
	public boolean onTouchEvent(final MotionEvent event) {
		
        if (mListener == null) {
            return false;
        }

        boolean isConsumed = false;
        
        final int action = event.getAction();
        final int masked_action = action & MotionEvent.ACTION_MASK;
        final int count = event.getPointerCount();
        
        // Tilt states: 1 = begin, 2 = changed, 3 = end.
        switch (masked_action) {
        	case MotionEvent.ACTION_UP:
        	case MotionEvent.ACTION_POINTER_UP:
        	case MotionEvent.ACTION_CANCEL:
        		if (mTiltMotion) {
        			// The end state reports the mean y of the first two pointers of the lifting
        			// event.
        			isConsumed = mListener.onTilt(3, (event.getY(0) + event.getY(1)) / 2);
        			mTiltMotion = false;
        		}
        		break;
        	case MotionEvent.ACTION_POINTER_DOWN:
        		break;
        	case MotionEvent.ACTION_MOVE:
        		if (count == 2) {
        			
        			final double horizontal_distance_between_fingers = event.getX(0) - x0;
        			
        			final double vertical_distance_between_fingers = event.getY(0) - y0;
        			
        			final double horizontal_distance_between_fingers_right = event.getX(1) - x1;
        			
        			final double vertical_distance_between_fingers_right = event.getY(1) - y1;
        			
        			// The && chain binds tighter than ||, so an active tilt skips every test. For
        			// example, steps of (3, -5) and (4, -6) pass: both move up, each |dy| is over
        			// 2, each |dx| is under 20, and the steps differ by 1.
        			if (((vertical_distance_between_fingers < 0 && vertical_distance_between_fingers_right < 0) || 
            				(vertical_distance_between_fingers > 0 && vertical_distance_between_fingers_right > 0)) &&
            				 (Math.abs(horizontal_distance_between_fingers) < DeltaX) &&
            				 (Math.abs(horizontal_distance_between_fingers_right) < DeltaX) &&
            				 (Math.abs(vertical_distance_between_fingers) > DeltaY) && 
            				 (Math.abs(vertical_distance_between_fingers_right) > DeltaY) &&
            				Math.abs(vertical_distance_between_fingers - vertical_distance_between_fingers_right) < tiltThreshold &&
            				Math.abs(horizontal_distance_between_fingers - horizontal_distance_between_fingers_right) < tiltThreshold || mTiltMotion) {
        				
        				// The first qualifying move begins the tilt; later ones change it.
        				final int steady = (!mTiltMotion) ? 1 : 2;

                        if (mListener != null) {
                        	Logt.i("TiltGestureDetector", "y0 = " + Double.toString(event.getY(0)) + " y1=" + Double.toString(event.getY(1)));
                            isConsumed = mListener.onTilt(steady, (event.getY(0) + event.getY(1)) / 2);
                            mTiltMotion = true;
                        }
        			}
        		}
        		break;
        }
        
        // Remember the finger positions for the next event.
        y0 = event.getY(0);
        x0 = event.getX(0);
        if (count > 1) {
            y1 = event.getY(1);
            x1 = event.getX(1);
        }
        return isConsumed;
	}
}
