package analytics;

public class MessageDetail {
}
