package analytics;

/**
 * An input event for the map layers; the subclass wraps the Android event and passes its kind
 * (1 key, 2 motion, 4 key navigation, 5 touch, 7 gesture) to this constructor.
 */
public abstract class InputEvent {
    private final int type;

    protected InputEvent(int type) {
        this.type = type;
    }

    /** The kind of event given to the constructor. */
    public int getType() {
        return type;
    }
}
