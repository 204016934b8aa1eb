package analytics;

public class PoiSearchResult {
}
