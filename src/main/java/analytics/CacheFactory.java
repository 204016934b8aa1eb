package analytics;

/**
 * Factory for the default GridBuilder.
 */
public class CacheFactory
{
    /**
     *
     * @return a new GridBuilder
     */
    public static GridBuilder create()
    {
        // Each call returns a new TileSetCalculator as the GridBuilder.
        return new TileSetCalculator();
    }
}
