package analytics;

public class ResourceData {
}
