package analytics;

public class MessageRequest {
}
