package analytics;

/**
 * Exposes a readiness check and the raw byte data behind it.
 */
public interface TileSource3
{
  public boolean isReady();

  public byte[] getData();
}
