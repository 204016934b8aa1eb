package analytics;

/**
 * The state of a two-finger pinch: the focus point between the fingers, the current distance
 * between them, the distance when the pinch began and the distance of the previous event. The
 * scale detectors' wrappers (ScaleEventSource, ScaleGestureEvent, through GestureData) supply it.
 */
public abstract class PinchEvent {

    public abstract float getFocusX();

    public abstract float getFocusY();

    /** The current distance between the fingers. */
    public abstract float getSpan();

    /** The distance between the fingers when the pinch began. */
    public abstract float getStartSpan();

    /** The distance between the fingers at the previous event. */
    public abstract float getInitialSpan();
}
