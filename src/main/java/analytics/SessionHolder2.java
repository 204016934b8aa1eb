package analytics;

/**
 * Name holder with an optional place and metadata; both stay null until their setters run.
 */
public class SessionHolder2
    extends NamedBase {
    private Place2 owner;
    private ResultSetWrapper metadata;

    public SessionHolder2(String text) {
        super(text);
    }

    // Get the place associated with the item.
    public Place2 getOwner() {
        // Null until setOwner is called.
        return owner;
    }

    public void setOwner(Place2 owner) {
        this.owner = owner;
    }

    public void setMetadata(ResultSetWrapper metadata) {
        this.metadata = metadata;
    }

    // Get metadata associated with the item. Might be null.
    public ResultSetWrapper getMetadata() {
        return metadata;
    }
}
