package analytics;

/**
 * Natural logarithms for the signal code.
 */
public class MathUtils {

	private MathUtils() {
	}

	public static double log(double value) {
		return Math.log(value);
	}

	public static double log(int value) {
		return Math.log(value);
	}
}
