/*
 * Marker interface that adds nothing to ObjectComparator.
 */
package analytics;

public interface PlaceSearchListener extends ObjectComparator {
}
