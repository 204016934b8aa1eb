package analytics;

// SKELETON-H8
public interface ServerReplyListener {
}
