package analytics;

/**
 * Base for engines. Subclasses supply identity, lifecycle and streams; the tag is kept here.
 */
public abstract class AbstractEngine {
    /**
     * Gets the id of the engine
     * @return  the id
     */
    public abstract long getId();

    /**
     * Sets the id of the engine
     * @param id to set
     */
    public abstract void setId(long id);

    /**
     * Sets this engine's tag
     * @param tag the tag
     */
    public void setTag(Object tag) {
        // Stores any caller object, null included. This class never reads it.
        this.tag = tag;
    }

    public abstract String getName();

    public abstract String getDescription();

    public abstract boolean isActive();

    public abstract void start();

    public abstract boolean isRunning();

    public abstract void stop();

    public abstract boolean isPaused();

    public abstract SeekableOutputStream getState();

    public abstract SeekableInputStream getCallback();

    /**
     * Returns the tag set by setTag.
     * @return  Object
     */
    public Object getTag() {
        return this.tag;
    }

    /**
     * Protected so subclasses can read the tag directly.
     */
    protected Object tag;
}
