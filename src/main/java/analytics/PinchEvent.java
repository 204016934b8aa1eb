package analytics;

/**
 * The state of a two-finger pinch: the focus point between the fingers, the current distance
 * between them, the distance when the pinch began and the distance of the previous event.
 */
public class PinchEvent {

    private final float focusX;
    private final float focusY;
    private final float span;
    private final float startSpan;
    private final float initialSpan;

    public PinchEvent(float focusX, float focusY, float span, float startSpan, float initialSpan) {
        this.focusX = focusX;
        this.focusY = focusY;
        this.span = span;
        this.startSpan = startSpan;
        this.initialSpan = initialSpan;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /** The current distance between the fingers. */
    public float getSpan() {
        return span;
    }

    /** The distance between the fingers when the pinch began. */
    public float getStartSpan() {
        return startSpan;
    }

    /** The distance between the fingers at the previous event. */
    public float getInitialSpan() {
        return initialSpan;
    }
}
