package com.evridor.map3d.internal.gesture;

/**
 * Receives single-finger pans from {@link PanGestureDetector}. State: 1 begin, 2 changed, 3 end.
 */
public interface PanGestureListener {
    boolean onPan(int state, float x, float y, float velocityX, float velocityY);

    /**
     * The pan moved far enough to release a locked camera.
     */
    void onUnlock();
}
