package analytics;

public class PinCacheEntry {
}
