package com.evridor.map3d.internal.gesture;

/**
 * One gesture event as handed to native code (NativeMapController.handleViewGesture). Angles are
 * in degrees, locations and sizes in view pixels, velocities per second.
 */
public class GestureParameters {
    /** Gesture types. */
    public static final int GESTURE_TYPE_TILT = 1;
    public static final int GESTURE_TYPE_ROTATE = 2;
    public static final int GESTURE_TYPE_PINCH = 3;
    public static final int GESTURE_TYPE_MOVE = 4;
    public static final int GESTURE_TYPE_TAP = 5;
    public static final int GESTURE_TYPE_DOUBLE_TAP = 6;
    public static final int GESTURE_TYPE_TWO_FINGER_TAP = 7;
    public static final int GESTURE_TYPE_LONG_PRESS = 8;

    /** Gesture states. */
    public static final int STATE_BEGIN = 1;
    public static final int STATE_CHANGED = 2;
    public static final int STATE_END = 3;

    public int gestureType;
    public int state;
    public float scale = 1.0f;
    public float rotationAngle;
    public float tiltAngle;
    public float locationInViewX;
    public float locationInViewY;
    public float velocityInViewX;
    public float velocityInViewY;
    public float scaleVelocity;
    public float rotationVelocity;
    public float viewSizeX;
    public float viewSizeY;

    public GestureParameters(int gestureType, int state, float viewSizeX, float viewSizeY) {
        this.gestureType = gestureType;
        this.state = state;
        this.viewSizeX = viewSizeX;
        this.viewSizeY = viewSizeY;
    }
}
