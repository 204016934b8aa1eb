package analytics;

public class MessageEnvelope {
}
