/*
 * Each method hands its arguments unchanged to Math, so edge results such as NaN and infinity
 * match Math exactly.
 */
package analytics;

/*
 * StandardMath implementation of MathFunctions that calls straight through to
 * the standard java.lang.Math class methods.
 */
public class StandardMath implements MathFunctions {

	/**
	 * Input outside -1 to 1 yields NaN.
	 */
	@Override
	public double acos(double value) {
		return Math.acos(value);
	}
	/**
	 * Takes y before x, as Math does; the result lies between -π and π.
	 */
	@Override
	public double atan2(double y, double x) {
		return Math.atan2(y, x);
	}
	@Override
	public double atan(double value) {
		return Math.atan(value);
	}
	@Override
	public double pow(double value, double exp) {
		return Math.pow(value, exp);
	}
	@Override
	public double asin(double value) {
		return Math.asin(value);
	}
	@Override
	public double exp(double value) {
		return Math.exp(value);
	}
	@Override
	public double sinh(double value) {
		return Math.sinh(value);
	}
	/**
	 * Zero yields negative infinity and negative input yields NaN; log10 follows the same rule.
	 */
	@Override
	public double log(double value) {
		return Math.log(value);
	}
	@Override
	public double log10(double value) {
		return Math.log10(value);
	}

}
