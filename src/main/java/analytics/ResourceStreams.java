package analytics;

public class ResourceStreams {
}
