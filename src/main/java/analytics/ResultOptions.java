package analytics;

public interface ResultOptions {
}
