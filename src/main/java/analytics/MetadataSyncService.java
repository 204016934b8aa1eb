package analytics;

public class MetadataSyncService {
}
