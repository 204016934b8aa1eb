package analytics;

/**
 * Stand-in written for the missing type of search replies that BaseSearchResponse joins with
 * MessageAddress. No caller asks more of it than the reply itself holds.
 */
public interface SearchResponse {
}
