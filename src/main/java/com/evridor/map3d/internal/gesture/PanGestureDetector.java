/*
 * Turns single-finger drags into pan callbacks with states 1 (begin), 2 (changed) and 3 (end). A
 * pan begins only after the summed horizontal and vertical distance from the first touch reaches
 * movedThreshold plus 100 per damping unit; from then on every one-finger move is reported.
 * Touches are sampled at most once per SAMPLING_INTERVAL_MS into a two-event list, and that pair
 * gives the release velocity sent with the end state. In locked mode the camera position is saved
 * when the touch starts, onUnlock is called on moves that drag far enough, and on release the
 * saved camera is restored.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.map3d.MapController;
import com.evridor.map3d.internal.util.Utilities;
import com.evridor.map3d.model.CameraParameters;

import java.util.LinkedList;

public class PanGestureDetector {
	private static final int SAMPLING_INTERVAL_MS = 100;

	private PanGestureListener mListener = null;
	private MapController controller = null;

	private boolean mMoved = false;
	private int movedThreshold;
	private CameraParameters initCameraParameters = null;
	private boolean locked = false;
	private MotionEvent firstTouchEvent = null;
	private MotionEvent mLastEvent = null;
	private LinkedList<MotionEvent> eventSamples = new LinkedList<MotionEvent>();
	/**
	 * Two samples are kept; the oldest and newest give the velocity span.
	 */
	private int eventSamplesSize = 2;
	
	/**
	 * Each unit raises the pan start threshold by 100.
	 */
	private int dampevalue = 0;

	PanGestureDetector(final Context context,
			final PanGestureListener listener, MapController controller) {
		movedThreshold = Utilities.dipToPix(context, 21);
		mListener = listener;
		this.controller = controller;
	}

	/**
	 * Velocity in pixels per second: displacement divided by the millisecond gap, times 1000; e.g.
	 * 150 px over 100 ms gives 1500. With double division, a zero gap yields an infinite or NaN
	 * value rather than an exception.
	 */
	private float[] getSpeed(final MotionEvent start, final MotionEvent stop) {
		double derTime = stop.getEventTime() - start.getEventTime();
		double vX = (stop.getX() - start.getX()) / derTime;
		double vY = (stop.getY() - start.getY()) / derTime;

		return new float[] { (float) vX * 1000, (float) vY * 1000 };

	}

	private void unlock(float distX, float distY) {
		// The cast requires the listener to be a GestureHandler. With a 1080 px wide map the
		// threshold is 108, so a drag of 60 by 90 (length about 108.2) calls onUnlock, but only
		// while locked.
		double threshold = ((GestureHandler) mListener).getMapViewWidth() * 0.1;
		final double swing = Math.sqrt((distX * distX) + (distY * distY));
		if (swing >= threshold && locked) {
			mListener.onUnlock();
		}
	}

	public boolean onTouchEvent(final MotionEvent event) {
		boolean isConsumed = false;
		if (mListener != null) {
			final int action = event.getAction();
			final int masked_action = action & MotionEvent.ACTION_MASK;
			final int count = event.getPointerCount();

			float distanceX = 0.0f;
			float distanceY = 0.0f;
			// Distances are absolute offsets from the first touch and stay 0 until one is
			// recorded.
			if (firstTouchEvent != null) {
				distanceX = Math.abs(event.getX() - firstTouchEvent.getX());
				distanceY = Math.abs(event.getY() - firstTouchEvent.getY());
			}

			// Pan states: 1 = begin, 2 = changed, 3 = end.
			int stateRank;
			switch (masked_action) {
			case MotionEvent.ACTION_DOWN:
				if (count == 1) {
					firstTouchEvent = MotionEvent.obtain(event);
					// Locked mode saves the camera here so the release can put it back.
					if (locked) {
						initCameraParameters = controller.getCameraPosition();
					}
					mLastEvent = MotionEvent.obtain(event);
					// A new touch starts a fresh sample list seeded with the down event.
					eventSamples.clear();
					eventSamples.add(mLastEvent);
				} else {
					// A down with more than one pointer ends any pan in progress and clears the
					// gesture state.
					if (mMoved) {
						stateRank = 3;
						if (mListener != null) {
							mListener.onPan(stateRank, distanceX, distanceY,
									0.0f, 0.0f);
						}
					}
					initCameraParameters = null;
					firstTouchEvent = null;
					mLastEvent = null;
					mMoved = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				boolean newEvent = false;
				if (mMoved) {
					if (mListener != null) {
						stateRank = 3;
						// Only unlocked pans report a velocity. A short list is topped up with the
						// release, and a full one only when the release comes over 100 ms after
						// the last sample.
						if (!locked) {
							// Add the last event to the stack.
							if (eventSamples.size() < eventSamplesSize) {
								newEvent = true;
							} else if (mLastEvent != null && event.getEventTime() - mLastEvent.getEventTime() > SAMPLING_INTERVAL_MS) {
								newEvent = true;
							}

							if (newEvent) {
								mLastEvent = MotionEvent.obtain(event);
								eventSamples.add(mLastEvent);
								// We want to keep just 2 events in the stack.
								if (eventSamples.size() > eventSamplesSize) {
									MotionEvent event2keep = eventSamples.removeFirst();
									event2keep.recycle();
								}
							}

							// The oldest and newest samples span the velocity; the end state
							// carries the release position.
							float[] speed = getSpeed(eventSamples.getFirst(), eventSamples.getLast());
							isConsumed = mListener.onPan(stateRank,
									event.getX(), event.getY(), speed[0], speed[1]);
						}
						// Locked pans report the end at the first touch with zero speed, then move
						// the camera back to where it was when the touch began.
						if (locked && firstTouchEvent != null
								&& initCameraParameters != null) {
							isConsumed = mListener.onPan(stateRank,
									firstTouchEvent.getX(),
									firstTouchEvent.getY(), 0.0f, 0.0f);
							controller.moveTo(initCameraParameters);
						}
					}
				}
				// The reset runs on every release, panned or not; the sample list itself is
				// cleared on the next down, or when a move finds mLastEvent null.
				firstTouchEvent = null;
				mLastEvent = null;
				initCameraParameters = null;
				mMoved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (count == 1) {
					// A null mLastEvent means the state was reset, so stale samples are dropped
					// before this move becomes the first sample.
					if (mLastEvent == null || event.getEventTime() - mLastEvent.getEventTime() > SAMPLING_INTERVAL_MS) {
						if (mLastEvent == null) {
							eventSamples.clear();
						}
						mLastEvent = MotionEvent.obtain(event);
						eventSamples.add(mLastEvent);
						// We want to keep just 2 events in the stack.
						if (eventSamples.size() > eventSamplesSize) {
							MotionEvent event2keep = eventSamples.removeFirst();
							event2keep.recycle();
						}
					}
					
					if (!mMoved) {
						// A move after a reset, e.g. after a second finger lifted, restarts
						// measurement from this event.
						if (firstTouchEvent == null) {
							firstTouchEvent = MotionEvent.obtain(event);
							if (locked) {
								initCameraParameters = controller
										.getCameraPosition();
							}
						}
						stateRank = 1;
					} else {
						stateRank = 2;
					}

					if (mListener != null
							&& (mMoved || distanceX + distanceY >= (movedThreshold + dampevalue * 100))) {
						isConsumed = mListener.onPan(stateRank,
								event.getX(), event.getY(), 1.0f, 1.0f);
						mMoved = true;
						unlock(distanceX, distanceY);
					}
				} else {
					// A move with several pointers ends the pan at the current position and
					// resets, so a later one-finger move must cross the threshold again.
					if (mMoved) {
						stateRank = 3;
						if (mListener != null) {
							mListener.onPan(stateRank, event.getX(), event.getY(),
									0.0f, 0.0f);
						}
					}
					firstTouchEvent = null;
					mLastEvent = null;
					initCameraParameters = null;
					mMoved = false;
				}
				break;
			}
		}
		return isConsumed;
	}

	public void setDampevalue(int dampevalue) {
		this.dampevalue = dampevalue;
	}


	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
