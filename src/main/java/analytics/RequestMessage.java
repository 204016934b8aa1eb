package analytics;

public class RequestMessage {
}
