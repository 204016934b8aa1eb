package analytics;

public class ResourceSetSource {
}
