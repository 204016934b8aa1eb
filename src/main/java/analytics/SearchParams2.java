package analytics;

// SKELETON-H8
public abstract class SearchParams2 {
}
