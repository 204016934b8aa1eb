package analytics;

/**
 * An entity that has a key and a description.
 */
public interface NamedEntity extends TileSource3 {

    /**
     * Gets the key of this named entity.
     * 
     * @return the key as a <code>String</code>
     */
    String getKey();

    /**
     * Gets a description of this named entity.
     * 
     * @return a description as a <code>String</code>
     */
    String getDescription();
}
