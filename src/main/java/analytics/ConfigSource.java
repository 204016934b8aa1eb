package analytics;

/**
 * A fileset for the prompt builder: its content, a parsed XML node.
 */
public interface ConfigSource {
    Object getValue();
}
