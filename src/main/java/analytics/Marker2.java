package analytics;

/**
 * Marker interface.
 * 
 *
 */
public interface Marker2 {
}
