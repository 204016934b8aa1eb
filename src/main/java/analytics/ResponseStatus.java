package analytics;

public class ResponseStatus {
}
