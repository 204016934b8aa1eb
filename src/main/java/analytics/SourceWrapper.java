package analytics;

/**
 * Returns the Location2 it was constructed with as the SourceProvider's source.
 */
public class SourceWrapper implements SourceProvider {

    private Location2 source;
    
    SourceWrapper(Location2 source) {
        super();
        this.source = source;
    }
    
    /**
     * @see SourceProvider#getSource()
     */
    @Override
    public Location2 getSource() {
        return source;
    }
}
