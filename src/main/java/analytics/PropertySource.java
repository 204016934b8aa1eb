package analytics;

public class PropertySource {
}
