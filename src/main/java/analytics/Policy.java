package analytics;

public class Policy {
}
