package analytics;

public interface RequestData {
}
