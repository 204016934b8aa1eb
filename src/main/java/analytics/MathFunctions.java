package analytics;

/**
 * Inverse trigonometric, power and logarithm functions; StandardMath passes them to java.lang.Math.
 */
public interface MathFunctions {
	double acos(double value);

	double atan2(double y, double x);

	double atan(double value);

	double pow(double value, double exp);

	double asin(double value);

	double exp(double value);

	double sinh(double value);

	double log(double value);

	double log10(double value);
}
