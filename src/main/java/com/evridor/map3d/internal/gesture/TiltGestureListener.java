package com.evridor.map3d.internal.gesture;

/**
 * Receives two-finger vertical drags from {@link TiltGestureDetector}. State: 1 begin,
 * 2 changed, 3 end; y is the fingers' mean height.
 */
public interface TiltGestureListener {
    boolean onTilt(int state, float y);
}
