package com.evridor.map3d.internal.gesture;

/**
 * Receives two-finger rotations from {@link RotateGestureDetector}. State: 1 begin, 2 changed,
 * 3 end; angle in degrees, velocity in degrees per second, (x, y) the pivot.
 */
public interface RotateGestureListener {
    boolean onRotate(int state, float angle, float velocity, float x, float y);

    /**
     * The rotation went far enough to release a locked camera.
     */
    void onUnlock();
}
