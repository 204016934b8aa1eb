package analytics;

public class MathUtil {
}
