package analytics;

/**
 * Type of search replies that BaseSearchResponse joins with MessageAddress.
 */
public interface SearchResponse {
}
