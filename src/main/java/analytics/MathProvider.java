package analytics;

/**
 * The functions NumberCodec2 delegates to; setMathProvider can replace the implementation.
 */
public interface MathProvider {
	double acos(double a);

	double atan(double a);

	double asin(double a);

	double abs(double a);

	double cbrt(double a);

	double exp(double a);

	double atan2(double y, double x);

	double pow(double x, double y);

	/**
	 * The natural logarithm of the given value.
	 */
	double log(double value);
}
