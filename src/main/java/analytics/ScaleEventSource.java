package analytics;

/**
 * Scale gesture state that ScaleDetectorWrapper reads from a platform detector: spans, focus and
 * pivot, scale factor and timing.
 */
public abstract class ScaleEventSource extends GestureData {

    @Override
    public float getSpan() {
        return getCurrentSpan();
    }

    public abstract float getCurrentSpan();

    public abstract float getSpanSlopeX();

    public abstract float getSpanSlopeY();

    public abstract long getEventTime();

    public abstract float getFocusX();

    public abstract float getFocusY();

    public abstract float getPreviousSpan();

    public abstract float getPivotX();

    public abstract float getPivotY();

    public abstract float getScaleFactor();

    public abstract long getTimeDelta();

    public abstract boolean isInProgress();
}
