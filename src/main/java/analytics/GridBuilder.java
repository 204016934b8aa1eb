package analytics;

/**
 * An interface for returning
 * various grid types and utilities
 */
public interface GridBuilder
{
  /**
   * The transform built here is the input to buildTileGrid, with the same screen metrics.
   */
  public Interpolator2 createTransform(CameraGeometry cam, ScreenMetrics metrics);
  public int[][] buildTileGrid(Interpolator2 interpolator, ScreenMetrics metrics);
  public int[][] buildIndexGrid(CameraGeometry cam, ScreenMetrics metrics);
  public Geometry resolveTile(CameraGeometry cam, ScreenMetrics metrics);
}
