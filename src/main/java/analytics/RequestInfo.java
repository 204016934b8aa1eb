package analytics;

public interface RequestInfo {
}
