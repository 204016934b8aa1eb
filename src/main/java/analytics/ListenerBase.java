package analytics;

/**
 * Marks the listeners that the navigation engine configures (TileConfigListener).
 */
public interface ListenerBase {
}
