package analytics;

// SKELETON-H8
public class SdkException4 extends Exception {
}
