package analytics;

public class MetadataParams {
}
