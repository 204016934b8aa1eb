package analytics;

/**
 * Orders elements for VectorUtils.sort (by compare, as for any PlaceSearchListener).
 */
public interface ElementComparator extends PlaceSearchListener {
}
