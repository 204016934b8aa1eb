package analytics;

public class MathUtils {
}
