/*
 * Immutable complex number: each arithmetic and transcendental method returns a new instance and
 * leaves the receiver unchanged. Division goes through the reciprocal, and tan goes through sin
 * and cos, so a zero divisor yields NaN parts instead of an exception.
 */
package analytics;

public class Complex {
    private final double real;
    private final double imaginary;

    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    /**
     * Same result as add, but static, so neither operand is the receiver.
     */
    public static Complex sum(Complex first, Complex second) {
        double d1 = first.real + second.real;
        double d2 = first.imaginary + second.imaginary;
        return new Complex(d1, d2);
    }

    public double magnitude() {
        return Math.sqrt(this.real * this.real + this.imaginary * this.imaginary);
    }

    public Complex scale(double alpha) {
        return new Complex(alpha * this.real, alpha * this.imaginary);
    }

    public Complex add(Complex other) {
        double d1 = this.real + other.real;
        double d2 = this.imaginary + other.imaginary;
        return new Complex(d1, d2);
    }

    /**
     * Passes the imaginary part first and the real part second, the y-then-x order of atan2.
     */
    public double argument() {
        return NumberCodec2.atan2(this.imaginary, this.real);
    }

    public Complex subtract(Complex other) {
        double d1 = this.real - other.real;
        double d2 = this.imaginary - other.imaginary;
        return new Complex(d1, d2);
    }

    public Complex conjugate() {
        return new Complex(this.real, -this.imaginary);
    }

    /**
     * Uses (a+bi)(c+di) = (ac-bd) + (ad+bc)i; for example, (1+2i)(3+4i) gives -5+10i.
     */
    public Complex multiply(Complex other) {
        double d1 = this.real * other.real - this.imaginary * other.imaginary;
        double d2 = this.real * other.imaginary + this.imaginary * other.real;
        return new Complex(d1, d2);
    }

    /**
     * Divides the conjugate by the squared magnitude, so 3+4i gives 0.12-0.16i; for 0+0i the
     * divisor is zero and both parts become NaN.
     */
    public Complex reciprocal() {
        double d = this.real * this.real + this.imaginary * this.imaginary;
        return new Complex(this.real / d, -this.imaginary / d);
    }

    public Complex divide(Complex other) {
        return this.multiply(other.reciprocal());
    }

    public double getReal() {
        return this.real;
    }

    public double getImaginary() {
        return this.imaginary;
    }

    /**
     * Euler form: for a+bi, e^a times (cos b + i sin b).
     */
    public Complex exp() {
        return new Complex(Math.exp(this.real) * Math.cos(this.imaginary),
                Math.exp(this.real) * Math.sin(this.imaginary));
    }

    public Complex sin() {
        // Uses sin(a+bi) = sin a cosh b + i cos a sinh b.
        return new Complex(Math.sin(this.real) * Math.cosh(this.imaginary), Math.cos(this.real) * Math.sinh(this.imaginary));
    }

    public Complex cos() {
        return new Complex(Math.cos(this.real) * Math.cosh(this.imaginary), -Math.sin(this.real) * Math.sinh(this.imaginary));
    }

    public Complex tan() {
        return sin().divide(cos());
    }

    @Override
    public String toString() {
        // The zero check comes first, so 0+0i prints as 0.0; a negative imaginary part prints with
        // a minus sign, as in 1.0 - 2.0i.
        if (this.imaginary == 0.0D)
            return this.real + "";
        if (this.real == 0.0D)
            return this.imaginary + "i";
        if (this.imaginary < 0.0D)
            return this.real + " - " + -this.imaginary + "i";
        return this.real + " + " + this.imaginary + "i";
    }
}
