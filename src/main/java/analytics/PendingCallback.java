package analytics;

public class PendingCallback {
}
