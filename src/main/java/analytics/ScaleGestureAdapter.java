/*
 * Adapts a live ScaleGestureDetector to the ScaleGestureEvent type that GestureHandler4 callbacks
 * receive. ScaleListener2 builds a new adapter for each scale callback. Every getter reads the
 * detector at the time of the call, not when the adapter was created. Reflection failures print a
 * stack trace only when SdkConfig2.enableNavigation is set.
 */
package analytics;

import android.view.ScaleGestureDetector;

import java.lang.reflect.Method;

class ScaleGestureAdapter
        extends ScaleGestureEvent
{
    final GestureHandler3 owner;

    ScaleGestureDetector detector;

    ScaleGestureAdapter(GestureHandler3 paramGestureHandler3, ScaleGestureDetector paramScaleGestureDetector) {
        this.owner = paramGestureHandler3;
        this.detector = paramScaleGestureDetector;
    }

    @Override
    public float getSpan() {
        return this.detector.getCurrentSpan();
    }

    // The span getters below are looked up by reflection and yield 0 when unavailable.
    @Override
    public float getSpanX() {
        float localFloat = 0.0F;
        try {
            // getDeclaredMethod searches only the detector's exact runtime class, not its
            // superclasses. A detector subclass that does not redeclare the method therefore also
            // yields 0.
            Method localMethod = this.detector.getClass().getDeclaredMethod("getCurrentSpanX", (Class[]) null);
            // The boxed Float result is unboxed here. A null return would throw inside the try and
            // also give 0.
            localFloat = (Float) localMethod.invoke(this.detector, (Object[]) null);
        } catch (Exception localException) {
            if (SdkConfig2.enableNavigation) {
                localException.printStackTrace();
            }
        }
        return localFloat;
    }

    @Override
    public float getSpanY() {
        float localFloat = 0.0F;
        try {
            Method localMethod = this.detector.getClass().getDeclaredMethod("getCurrentSpanY", (Class[]) null);
            localFloat = (Float) localMethod.invoke(this.detector, (Object[]) null);
        } catch (Exception localException) {
            if (SdkConfig2.enableNavigation) {
                localException.printStackTrace();
            }
        }
        return localFloat;
    }

    @Override
    public long getTime() {
        // This is the event time of the motion event the detector is currently processing.
        return this.detector.getEventTime();
    }

    @Override
    public float getFocusX() {
        return this.detector.getFocusX();
    }

    @Override
    public float getFocusY() {
        return this.detector.getFocusY();
    }

    @Override
    public float getPreviousSpan() {
        return this.detector.getPreviousSpan();
    }

    @Override
    public float getPreviousSpanX() {
        float localFloat = 0.0F;
        try {
            Method localMethod = this.detector.getClass().getDeclaredMethod("getPreviousSpanX", (Class[]) null);
            localFloat = (Float) localMethod.invoke(this.detector, (Object[]) null);
        } catch (Exception localException) {
            if (SdkConfig2.enableNavigation) {
                localException.printStackTrace();
            }
        }
        return localFloat;
    }

    @Override
    public float getPreviousSpanY() {
        float localFloat = 0.0F;
        try {
            Method localMethod = this.detector.getClass().getDeclaredMethod("getPreviousSpanY", (Class[]) null);
            localFloat = (Float) localMethod.invoke(this.detector, (Object[]) null);
        } catch (Exception localException) {
            if (SdkConfig2.enableNavigation) {
                localException.printStackTrace();
            }
        }
        return localFloat;
    }

    @Override
    public float getScaleFactor() {
        return this.detector.getScaleFactor();
    }

    @Override
    public long getTimeDelta() {
        // This is the time between the previous and the current scale event, not the age of the
        // whole gesture.
        return this.detector.getTimeDelta();
    }

    @Override
    public boolean isInProgress() {
        return this.detector.isInProgress();
    }
}
