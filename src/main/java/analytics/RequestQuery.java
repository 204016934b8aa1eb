package analytics;

public class RequestQuery {
}
