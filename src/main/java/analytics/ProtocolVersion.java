package analytics;

public class ProtocolVersion {
}
