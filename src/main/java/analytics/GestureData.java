package analytics;

/**
 * The pinch state that the gesture callbacks (GestureHandler4) receive: a PinchEvent read from a
 * platform scale detector. Neither detector keeps the span of the pinch's start, so the start
 * and the previous span are both the detector's previous span.
 */
public abstract class GestureData extends PinchEvent {

    public abstract float getPreviousSpan();

    @Override
    public float getStartSpan() {
        return getPreviousSpan();
    }

    @Override
    public float getInitialSpan() {
        return getPreviousSpan();
    }
}
