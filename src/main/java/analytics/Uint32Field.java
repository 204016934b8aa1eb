package analytics;

// SKELETON-H8
public class Uint32Field {
}
