package analytics;

public class RequestParameters {
}
