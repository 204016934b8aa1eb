package analytics;

/**
 * A list of located results as a reply delivers it, with the request context it belongs to and
 * whether it changed since it was read.
 */
public abstract class ResponseStatus extends ItemSource {

    protected Object context;
    protected boolean dirty;

    public abstract int getCount();

    public abstract ScaledLocation getItem(int index);
}
