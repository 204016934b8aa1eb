package analytics;

public class ResourceStream {
}
