package analytics;

/**
 * A node of a configuration document (ConfigNode): the XML node it reads from.
 */
public interface DataElement {
    Object getNode();
}
