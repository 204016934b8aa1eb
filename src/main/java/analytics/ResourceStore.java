package analytics;

public interface ResourceStore {
}
