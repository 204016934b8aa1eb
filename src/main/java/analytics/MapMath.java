package analytics;

/**
 * Static math functions used for map zoom and scale calculations.
 */
public abstract class MapMath
{
    /**
     * Returns 2 raised to the given zoom level.
     */
    public static float scaleForZoom(int zoom)
    {
        // Zoom 3 gives 8.0; negative zoom gives fractions, so -1 gives 0.5.
        return (float) Math.pow(2, zoom);
    }
    
    /**
     * Converts the value through TileMapControl and rounds the result
     * away from zero.
     * @param value The value to convert and round
     * @return The rounded integer value
     */
    public static int roundToInt(float value){
        double d = TileMapControl.convertScale(value);
        // Rounds away from zero: 2.1 becomes 3 and -2.1 becomes -3, while whole values stay
        // unchanged.
        d = (d >= 0d) ? Math.ceil(d) : Math.floor(d);
        return (int)d;
    }
}
