package analytics;

// SKELETON-H8
public class SdkLog {
}
