package analytics;

public class MetadataSourceData {
}
