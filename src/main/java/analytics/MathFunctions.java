package analytics;

public interface MathFunctions {
}
