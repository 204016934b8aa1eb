package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapGestureSettings;
import com.evridor.map3d.internal.jni.NativeMapController;

/**
 * Turns the touch events of the map's surface into map gestures: it feeds the pan, rotate, tilt
 * and two-finger tap detectors plus Android's scale and tap detectors, and hands each gesture to
 * native code as {@link GestureParameters}. Taps also go to the compass, the polyline click
 * listener and the long-click listener.
 */
public class GestureHandler implements PanGestureListener, RotateGestureListener,
        TiltGestureListener, MultiTouchTapGestureListener {
    private final View view;
    private final NativeMapController nativeMapController;
    private final MapController mapController;

    private final PanGestureDetector panDetector;
    private final RotateGestureDetector rotateDetector;
    private final TiltGestureDetector tiltDetector;
    private final MultiTouchTapGestureDetector multiTouchTapDetector;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    private MapGestureSettings settings = new MapGestureSettings();
    private MapController.OnUnlockedListener unlockedListener;
    private MapController.OnMapLongClickListener longClickListener;

    private float tiltStartY;
    private float scale = 1.0f;

    public GestureHandler(Context context, View view, NativeMapController nativeMapController,
            MapController mapController) {
        this.view = view;
        this.nativeMapController = nativeMapController;
        this.mapController = mapController;
        panDetector = new PanGestureDetector(context, this, mapController);
        rotateDetector = new RotateGestureDetector(context, this, mapController);
        tiltDetector = new TiltGestureDetector(context, this);
        multiTouchTapDetector = new MultiTouchTapGestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        tapDetector = new GestureDetector(context, new TapListener());
    }

    public int getMapViewWidth() {
        return view.getWidth();
    }

    public MapGestureSettings getGestureSettings() {
        return settings;
    }

    public void setGestureSettings(MapGestureSettings settings) {
        if (settings != null) {
            this.settings = settings;
        }
    }

    public void setOnUnlockedListener(MapController.OnUnlockedListener listener) {
        unlockedListener = listener;
    }

    public void setOnMapLongClickListener(MapController.OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * While locked, pans and rotations spring back to the camera they started from.
     */
    public void setLocked(boolean locked) {
        panDetector.setLocked(locked);
        rotateDetector.setLocked(locked);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = tapDetector.onTouchEvent(event);
        if (settings.isZoomEnabled()) {
            consumed |= scaleDetector.onTouchEvent(event);
            consumed |= multiTouchTapDetector.onTouchEvent(event);
        }
        if (settings.isPanEnabled()) {
            consumed |= panDetector.onTouchEvent(event);
        }
        if (settings.isRotateEnabled()) {
            consumed |= rotateDetector.onTouchEvent(event);
        }
        // The tilt detector reads two pointers from each event it is given.
        if (settings.isTiltEnabled() && event.getPointerCount() > 1) {
            consumed |= tiltDetector.onTouchEvent(event);
        }
        return consumed;
    }

    private GestureParameters parameters(int type, int state, float x, float y) {
        GestureParameters p = new GestureParameters(type, state, view.getWidth(), view.getHeight());
        p.locationInViewX = x;
        p.locationInViewY = y;
        return p;
    }

    private boolean send(GestureParameters p) {
        return nativeMapController.handleViewGesture(p) != 0;
    }

    @Override
    public boolean onPan(int state, float x, float y, float velocityX, float velocityY) {
        GestureParameters p = parameters(GestureParameters.GESTURE_TYPE_MOVE, state, x, y);
        p.velocityInViewX = velocityX;
        p.velocityInViewY = velocityY;
        return send(p);
    }

    @Override
    public boolean onRotate(int state, float angle, float velocity, float x, float y) {
        GestureParameters p = parameters(GestureParameters.GESTURE_TYPE_ROTATE, state, x, y);
        p.rotationAngle = angle;
        p.rotationVelocity = velocity;
        return send(p);
    }

    /**
     * A drag over the full view height tilts by 90 degrees; dragging up raises the tilt.
     */
    @Override
    public boolean onTilt(int state, float y) {
        if (state == GestureParameters.STATE_BEGIN) {
            tiltStartY = y;
        }
        GestureParameters p = parameters(GestureParameters.GESTURE_TYPE_TILT, state, view.getWidth() / 2f, y);
        float height = view.getHeight() > 0 ? view.getHeight() : 1;
        p.tiltAngle = (tiltStartY - y) / height * 90f;
        return send(p);
    }

    @Override
    public void onUnlock() {
        nativeMapController.setPositionLocked(false);
        if (unlockedListener != null) {
            unlockedListener.onUnlocked();
        }
    }

    /**
     * A two-finger tap zooms out one level.
     */
    @Override
    public void OnTwoFingerTap(MotionEvent event) {
        send(parameters(GestureParameters.GESTURE_TYPE_TWO_FINGER_TAP, GestureParameters.STATE_END,
                (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2));
    }

    /**
     * A two-finger double tap zooms out two levels.
     */
    @Override
    public void OnTwoFingerDoubleTap(MotionEvent event) {
        OnTwoFingerTap(event);
        OnTwoFingerTap(event);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scale = 1.0f;
            send(parameters(GestureParameters.GESTURE_TYPE_PINCH, GestureParameters.STATE_BEGIN,
                    detector.getFocusX(), detector.getFocusY()));
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            GestureParameters p = parameters(GestureParameters.GESTURE_TYPE_PINCH, GestureParameters.STATE_CHANGED,
                    detector.getFocusX(), detector.getFocusY());
            p.scale = scale;
            long dt = detector.getTimeDelta();
            p.scaleVelocity = dt > 0 ? (detector.getScaleFactor() - 1.0f) * 1000f / dt : 0f;
            return send(p);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            GestureParameters p = parameters(GestureParameters.GESTURE_TYPE_PINCH, GestureParameters.STATE_END,
                    detector.getFocusX(), detector.getFocusY());
            p.scale = scale;
            send(p);
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The compass takes the tap first; otherwise native selects what lies under it.
            if (nativeMapController.clickCompass(e.getX(), e.getY())) {
                return true;
            }
            send(parameters(GestureParameters.GESTURE_TYPE_TAP, GestureParameters.STATE_END, e.getX(), e.getY()));
            int[] ids = nativeMapController.getSelectedElements();
            return nativeMapController.onSingleTap(e.getX(), e.getY(), ids == null ? new int[0] : ids);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!settings.isZoomEnabled()) {
                return false;
            }
            return send(parameters(GestureParameters.GESTURE_TYPE_DOUBLE_TAP, GestureParameters.STATE_END, e.getX(), e.getY()));
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (longClickListener == null) {
                return;
            }
            Coordinates position = mapController.getProjection()
                    .fromScreenLocation(new Point((int) e.getX(), (int) e.getY()));
            if (position != null) {
                longClickListener.onMapLongClick(position);
            }
        }
    }
}
