package analytics;

// SKELETON-H8
public class SEARCH_TIMEOUT_MS {
}
