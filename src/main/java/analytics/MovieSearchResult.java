package analytics;

public class MovieSearchResult {
}
