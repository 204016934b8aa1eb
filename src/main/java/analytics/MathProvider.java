package analytics;

public class MathProvider {
}
