package analytics;

/**
 * A class that implements the exponential smoothing algorithm
 */
final class SmoothingFilter {
    private double weight;

    private double value;

    private double factor;

    /**
     * Creates a smoothing filter.
     * @param factor The smoothing factor
     */
    public SmoothingFilter( double factor ) {
        this.factor = factor;
        reset();
    }
    
    /**
     * Filters the input value, returning the filter output.
     * @param input The input value
     * @return The filtered value
     */
    public double filter( double input ) {
        // Output is a factor-weighted mean of all inputs since reset. With factor 0.5, inputs 10
        // then 20 give 10, then 25 / 1.5 = 16.67.
        weight = 1 + factor * weight;
        value = factor * value + input;
        return value / weight;
    }
    
    /**
     * Resets the filter to its initial state.
     */
    public void reset() {
        weight = 0;
        value = 0;
    }
}
