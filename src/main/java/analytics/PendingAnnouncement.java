package analytics;

public class PendingAnnouncement {
}
