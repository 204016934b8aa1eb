package analytics;

public class MessageAddress {
}
