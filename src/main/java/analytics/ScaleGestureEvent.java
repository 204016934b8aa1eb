package analytics;

/**
 * Scale gesture state that ScaleGestureAdapter reads from a platform detector: spans, focus, scale
 * factor and timing.
 */
public abstract class ScaleGestureEvent extends GestureData {

    public abstract float getSpan();

    public abstract float getSpanX();

    public abstract float getSpanY();

    public abstract long getTime();

    public abstract float getFocusX();

    public abstract float getFocusY();

    public abstract float getPreviousSpan();

    public abstract float getPreviousSpanX();

    public abstract float getPreviousSpanY();

    public abstract float getScaleFactor();

    public abstract long getTimeDelta();

    public abstract boolean isInProgress();
}
