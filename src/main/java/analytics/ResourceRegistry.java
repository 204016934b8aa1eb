package analytics;

public class ResourceRegistry {
}
