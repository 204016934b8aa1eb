package analytics;

/**
 * Static access to the MathFunctions of a StandardMath, for the geometry code.
 */
public class MathUtil {

	private static final MathFunctions FUNCTIONS = new StandardMath();

	private MathUtil() {
	}

	public static double atan(double value) {
		return FUNCTIONS.atan(value);
	}

	public static double asin(double value) {
		return FUNCTIONS.asin(value);
	}

	public static double log(double value) {
		return FUNCTIONS.log(value);
	}

	public static double sinh(double value) {
		return FUNCTIONS.sinh(value);
	}
}
