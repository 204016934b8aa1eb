package analytics;

/**
 * Pixel scaling: a size in base pixels times the display's scale factor, rounded.
 */
public class ScaleUtils {

    private ScaleUtils() {
    }

    public static int scale(float factor, int pixels) {
        return Math.round(pixels * factor);
    }
}
