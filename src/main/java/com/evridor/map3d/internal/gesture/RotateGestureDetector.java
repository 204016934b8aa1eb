/*
 * Detects a two-finger twist and reports it through onRotate with states 1 (begin), 2 (changed)
 * and 3 (end), plus the midpoint of the fingers. The second finger going down records the baseline
 * angle of the line between the fingers. Rotation begins once a move turns that line by at least
 * rotateThreshold plus 0.1 radian per damping unit, and the baseline is then reset. During
 * rotation, events are sampled at most once per SAMPLING_INTERVAL_MS into a two-event list, and on
 * release that pair yields an angular velocity. In locked mode the camera is saved at the second
 * finger's down and restored on release.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.common.util.Logt;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.CameraParameters;

import java.util.LinkedList;

public class RotateGestureDetector {
	private static final float ROTATION_DAMP_VALUE = 0.1f;
	private static final int SAMPLING_INTERVAL_MS = 100;

	private RotateGestureListener mListener = null;
	private boolean mRotateMotion = false;
	private float mAngle = 0;

	private float rotateThreshold = 0.11f;

	private CameraParameters initCameraParameters = null;
	private MapController controller = null;
	private MotionEvent mLastEvent = null;
	private MotionEvent mFirstEvent = null;
	private float mLastVelocity = Float.NaN;
	private boolean locked = false;
	private int dampevalue = 0;
	
	private LinkedList<MotionEvent> eventSamples = new LinkedList<MotionEvent>();
	private int eventSamplesSize = 2;

	RotateGestureDetector(final Context context,
			final RotateGestureListener listener, MapController controller) {
		mListener = listener;
		this.controller = controller;
	}

	/**
	 * Angle of the vector from pointer 1 to pointer 0, shifted by pi from atan2's range into (0,
	 * 2pi]. For example, pointer 0 straight right of pointer 1 gives atan2 0 and a result of pi.
	 * The event needs at least two pointers.
	 */
	private float calculateRotateAngleDifference(final MotionEvent event) {
		float delta_x = event.getX(0) - event.getX(1);
		float delta_y = event.getY(0) - event.getY(1);
		Logt.i("GestureHandler", "delta_x = " + Float.toString(delta_x)
				+ " delta_y = " + Double.toString(delta_y));
		return (float) (Math.PI + Math.atan2(delta_y, delta_x));
	}

	/**
	 * Degrees per second from start to stop. The change is start minus stop, wrapped into [-180,
	 * 180] so crossing the zero line takes the short way; e.g. 350 and 10 give 340, wrapped to
	 * -20, and over 100 ms that is -200. Results are clamped to plus or minus 540, and a null
	 * argument gives 0.
	 */
	private float calculateVelocity(final MotionEvent start,
			final MotionEvent stop) {
		float deltaTimeMs = 0;
		float deltaThethaDeg = 0;
		float degree = 0;

		if (start != null && stop != null) {
			float startThetha = calculateRotateAngleDifference(start);
			float stopThetha = calculateRotateAngleDifference(stop);

			deltaThethaDeg = (float) Math.toDegrees(startThetha)
					- (float) Math.toDegrees(stopThetha);
			while (deltaThethaDeg > 180) {
				deltaThethaDeg -= 360;
			}
			while (deltaThethaDeg < -180) {
				deltaThethaDeg += 360;
			}
			// Calculate degree per second of the rotation.
			deltaTimeMs = stop.getEventTime() - start.getEventTime();
			degree = deltaThethaDeg / deltaTimeMs * 1000;
		}

		// Limit the maximum angular velocity.
		final float maxAngularVelocity = 540;
		if (degree > 0) {
			degree = (degree > maxAngularVelocity) ? maxAngularVelocity
					: degree;
		} else {
			degree = (degree < -maxAngularVelocity) ? -maxAngularVelocity
					: degree;
		}

		return degree;
	}

	private void unlock(float angle) {
		// The angle is in radians measured from where rotation began, so roughly 15 degrees of
		// turn is needed.
		float rotateUnlockThreshold = 0.26f;
		if (angle > rotateUnlockThreshold && locked) {
			mListener.onUnlock();
		}
	}

	public boolean isInProgress() {
		return mRotateMotion;
	}

	public boolean onTouchEvent(final MotionEvent event) {
		boolean isConsumed = false;

		if (mListener != null) {
			final int action = event.getAction();
			final int masked_action = action & MotionEvent.ACTION_MASK;
			final int count = event.getPointerCount();

			// Rotate states: 1 = begin, 2 = changed, 3 = end.
			switch (masked_action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Release is handled only when rotation actually began; the end angle is read from
				// this event in degrees and reported negated.
				if (mRotateMotion) {
					boolean newEvent = false;
					float degree = (float) Math
							.toDegrees(calculateRotateAngleDifference(event));
					// The list is topped up with the release when short, or when over 100 ms has
					// passed since the last sample.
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

					mLastVelocity = calculateVelocity(eventSamples.getFirst(), eventSamples.getLast());
					
					// Unlocked rotations report the end with the sampled velocity at the current
					// midpoint.
					if (!locked) {
						mListener.onRotate(
								3,
								-degree, mLastVelocity,
								(event.getX(0) + event.getX(1)) / 2,
								(event.getY(0) + event.getY(1)) / 2);
					} else if (locked && initCameraParameters != null) {

						// Locked rotations report the end at the starting midpoint with no
						// velocity, then restore the camera saved at the second finger's down.
						mListener.onRotate(
								3,
								-degree,
								0.0f,
								(mFirstEvent.getX(0) + mFirstEvent.getX(1)) / 2,
								(mFirstEvent.getY(0) + mFirstEvent.getY(1)) / 2);
						controller.moveTo(initCameraParameters);
					}
					// The copies held for the gesture are released and the sample list emptied, so
					// the next two-finger down starts fresh.
					mRotateMotion = false;
					if (mLastEvent != null) {
						mLastEvent.recycle();
						mLastEvent = null;
					}
					if (mFirstEvent != null) {
						mFirstEvent.recycle();
						mFirstEvent = null;
					}
					eventSamples.clear();
				}
				// The camera snapshot is dropped on every lift, whether or not rotation began.
				initCameraParameters = null;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (count == 2) {
					// Baseline angle for the threshold test; mFirstEvent keeps the start midpoint
					// for locked releases.
					mAngle = calculateRotateAngleDifference(event);
					initAngle = mAngle;
					mFirstEvent = MotionEvent.obtain(event);
					mLastEvent = MotionEvent.obtain(event);
					if (locked) {
						initCameraParameters = controller.getCameraPosition();
					}
					eventSamples.clear();
					eventSamples.add(mLastEvent);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (count == 2) {
					float angle;
					float currentAngle = calculateRotateAngleDifference(event);

					// The change from the baseline is folded into [0, pi] so a turn across the
					// zero line counts as short. For example, current 0.1 and baseline 6.2 differ
					// by 6.1, which folds to about 0.18.
					angle = Math.abs(currentAngle - initAngle);
					if (angle > Math.PI) {
						angle = (float) Math.abs(Math.PI * 2 - angle);
					}

					int steady = 2;
					// With dampevalue 2 the start threshold is 0.11 + 0.2 = 0.31 radians. Starting
					// resets the baseline, so unlock distances count from here, and the first
					// report uses state 1.
					if (!mRotateMotion
							&& angle >= rotateThreshold + dampevalue * ROTATION_DAMP_VALUE) {
						mRotateMotion = true;
						steady = 1;
						initAngle = currentAngle;
						angle = 0;
						if (mLastEvent == null) {
							mLastEvent = MotionEvent.obtain(event);
							eventSamples.add(mLastEvent);
						}
					}

					if (mRotateMotion) {
						// Add the event to the stack.
						boolean newEvent = false;
						// Samples are taken only when over 100 ms has passed since the last one,
						// and the list is trimmed to its two newest.
						if (mLastEvent != null
								&& event.getEventTime()
										- mLastEvent.getEventTime() > SAMPLING_INTERVAL_MS) {
							newEvent = true;
						}

						if (newEvent) {
							mLastEvent = MotionEvent.obtain(event);
							eventSamples.add(mLastEvent);

							// We want to keep just 2 events in the stack.
							if (eventSamples.size() > eventSamplesSize) {
								MotionEvent event2keep = eventSamples
										.removeFirst();
								event2keep.recycle();
							}
						}
						
						// Changes report the current absolute angle in negated degrees rather than
						// the change, with velocity 0 and the finger midpoint.
						isConsumed = mListener.onRotate(steady,
								(float) -Math.toDegrees(currentAngle),
								0.0f, (event.getX(0) + event.getX(1)) / 2,
								(event.getY(0) + event.getY(1)) / 2);

						Logt.i("RotateGestureDetector", "angle = " + Float.toString(angle));
						unlock(angle);
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			}
		}
		return isConsumed;
	}
	
	private final int degreeDiffMax = 540;
	private float initAngle = 0;

	/**
	 * Each unit raises the rotation start threshold by 0.1 radian.
	 */
	public void setDampevalue(int dampevalue) {
		this.dampevalue = dampevalue;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
