package com.evridor.map3d.internal.gesture;

import android.view.MotionEvent;

/**
 * Receives two-finger taps from {@link MultiTouchTapGestureDetector}.
 */
public interface MultiTouchTapGestureListener {
    void OnTwoFingerTap(MotionEvent event);

    void OnTwoFingerDoubleTap(MotionEvent event);
}
