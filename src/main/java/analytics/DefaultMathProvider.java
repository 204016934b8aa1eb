package analytics;

/**
 * The math functions behind NumberCodec2, on java.lang.Math. The names are those of
 * MathProvider; what each computes follows its callers: acos is the arc cosine (EarthVector:
 * latitude = HALF_PI - acos(z / R)), atan the arc tangent (bearing from y / x), asin the arc sine
 * (solar declination), atan2 the two-argument arc tangent (bearing from sine and cosine), pow
 * the power (2^(bits-1)) and log the natural logarithm (Mercator latitude).
 */
public class DefaultMathProvider implements MathProvider {
    @Override
    public double acos(double a) {
        return Math.acos(a);
    }

    @Override
    public double atan(double a) {
        return Math.atan(a);
    }

    @Override
    public double asin(double a) {
        return Math.asin(a);
    }

    @Override
    public double abs(double a) {
        return Math.abs(a);
    }

    @Override
    public double cbrt(double a) {
        return Math.cbrt(a);
    }

    @Override
    public double exp(double a) {
        return Math.exp(a);
    }

    /** Arc tangent of y / x. */
    @Override
    public double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    /** x raised to the power y. */
    @Override
    public double pow(double x, double y) {
        return Math.pow(x, y);
    }

    @Override
    public double log(double value) {
        return Math.log(value);
    }
}
