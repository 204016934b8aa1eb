package analytics;

public class ResourceLoader {
}
