/*
 * Recognises two-finger taps and two-finger double taps. A second finger going down records a copy
 * of the event. When the first of the two fingers lifts within QUICK_TAP_TIMEOUT and inside the
 * slop of that down, the detector either reports a double tap, if an earlier tap is still pending,
 * or holds a copy and starts a timer. When that timer fires after DOUBLE_TAP_TIMEOUT it posts to
 * mHandler, so the single-tap callback runs on the thread that built the detector.
 * twoFingerTapFlag is the state shared by the touch path and that callback: true means a single
 * tap is waiting.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Timer;
import java.util.TimerTask;

public class MultiTouchTapGestureDetector
{
	
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
	/**
	 * Tap window is 70% of the system double-tap timeout, e.g. 210 ms for a 300 ms timeout.
	 */
	private static final int QUICK_TAP_TIMEOUT  = (int) (DOUBLE_TAP_TIMEOUT * 0.7f);
	/**
	 * Slop is in raw pixels and is squared below to 361, so the distance check needs no square
	 * root.
	 */
	private static final int TOUCH_SLOP         = 19;
	/**
	 * Made in the constructor, so the constructing thread needs a Looper, and that thread receives
	 * the delayed tap callback.
	 */
	final Handler            mHandler;
	private Timer twoFingerTimer;
	MultiTouchTapGestureListener mListener = null;
	
	private int mDoubleTapSlopSquare = TOUCH_SLOP * TOUCH_SLOP;
	
	private MotionEvent mCurrentDownEvent = null;
	private MotionEvent mPreviousUpEvent = null;
	
	MotionEvent twoFingerTapEvent;
	private MotionEvent twoFingerDoubleTapEvent;
	/**
	 * Set once a second pointer has gone down while a listener is attached.
	 */
	private boolean mHadDoubleDown = false;
	
	MultiTouchTapGestureDetector(Context context, MultiTouchTapGestureListener listener)
	{
		mListener = listener;
		mHandler = new Handler();
	}
	
	/**
	 * Despite the parameter names, the second argument is the pointer-up event. The pair counts as
	 * a tap when the up follows the down by at most QUICK_TAP_TIMEOUT and lies less than the slop
	 * away. Coordinates are truncated to int first; e.g. a shift of 10 by 15 px gives 100 + 225 =
	 * 325 < 361, so it is a tap.
	 */
	private boolean isConsideredTap(MotionEvent mCurrentDownEvent, MotionEvent mPreviousDownEvent) {
        boolean isConsideredTap = true;

        if (mPreviousDownEvent.getEventTime() - mCurrentDownEvent.getEventTime() > QUICK_TAP_TIMEOUT) {
            isConsideredTap = false;
        } else {
            final int deltaX = (int) mCurrentDownEvent.getX() - (int) mPreviousDownEvent.getX();
            final int deltaY = (int) mCurrentDownEvent.getY() - (int) mPreviousDownEvent.getY();
            isConsideredTap = (deltaX * deltaX + deltaY * deltaY < mDoubleTapSlopSquare);
        }

        return isConsideredTap;
    }

    boolean twoFingerTapFlag = false;
    
	/**
	 * Returns true only when a two-finger lift qualifies as a tap; every other event is left
	 * unconsumed.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		boolean isConsumed = false;
        if (mListener == null) {
            return false;
        }
        final int action = e.getAction();
        final int count = e.getPointerCount();
        switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_UP:
			// The pointer count still includes the lifting finger, so 2 means the first of two
			// fingers is going up.
			if (count == 2 && mListener != null) {
				// Any timer from an earlier tap is stopped and its held copy released before this
				// lift is judged.
				if(twoFingerTimer != null) {
					twoFingerTimer.cancel();
					if(twoFingerTapEvent != null) {
						twoFingerTapEvent.recycle();
						twoFingerTapEvent = null;
					}
				}
				if(mHadDoubleDown && isConsideredTap(mCurrentDownEvent, e)){
					if(twoFingerDoubleTapEvent != null) {
						twoFingerDoubleTapEvent.recycle();
						twoFingerDoubleTapEvent = null;
					}
					twoFingerDoubleTapEvent = MotionEvent.obtain(e);
					boolean isDouble = false;
					if(twoFingerTimer != null){
						twoFingerTimer.cancel();
						// The flag is still set only while the previous tap has not been
						// delivered, so this second tap turns the pair into a double tap and that
						// single tap is not sent.
						if(twoFingerTapFlag) {
							twoFingerTapFlag = false;
							mListener.OnTwoFingerDoubleTap(twoFingerDoubleTapEvent);
							twoFingerDoubleTapEvent.recycle();
							twoFingerDoubleTapEvent = null;
							isDouble = true;
						}
					}
					if(!isDouble){
						// Otherwise this is a first tap: a fresh Timer holds a copy of the event
						// and waits DOUBLE_TAP_TIMEOUT for a second tap.
						twoFingerTimer = new Timer("TWO_FINGER_TAP");
						if(twoFingerTapEvent != null) {
							twoFingerTapEvent.recycle();
							twoFingerTapEvent = null;
						}
						twoFingerTapEvent = MotionEvent.obtain(e);
						twoFingerTapFlag = true;
						twoFingerTimer.schedule(new TimerTask(){
							@Override
							public void run() {
								// Timer threads are not the handler's thread, so delivery is
								// posted to mHandler. The flag is rechecked there because a double
								// tap may have cleared it meanwhile.
								mHandler.post(new Runnable(){
									@Override
									public void run() {
										if(twoFingerTapFlag) {
											twoFingerTapFlag = false;
											if(twoFingerTapEvent != null) {
												mListener.OnTwoFingerTap(twoFingerTapEvent);
												twoFingerTapEvent.recycle();
												twoFingerTapEvent = null;
											}
										}
									}
									
								});
							}
							
						},DOUBLE_TAP_TIMEOUT);
					}
					
					isConsumed = true;
				} else {
					isConsumed = false;
					// A lift that is not a tap drops any pending single tap.
					twoFingerTapFlag = false;
				}
				if (mPreviousUpEvent != null) {
					mPreviousUpEvent.recycle();
					mPreviousUpEvent = null;
				}
				mPreviousUpEvent = MotionEvent.obtain(e);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only a second finger marks the gesture as two-fingered, but any pointer-down
			// refreshes the stored down event used by the tap test.
			if (count == 2 && mListener != null) {
				mHadDoubleDown = true;
			}
			if (mCurrentDownEvent != null) {
				mCurrentDownEvent.recycle();
			}
			mCurrentDownEvent = MotionEvent.obtain(e);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return isConsumed;
	}
	
}
