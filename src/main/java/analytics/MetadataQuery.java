package analytics;

public class MetadataQuery {
}
