package analytics;

public class PlainConnection {
}
