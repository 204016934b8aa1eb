package analytics;

/**
 * An interface for handling access to
 * object data which has a source location.
 */

public interface SourceProvider
{
  /**
   * May be called by any holder needing the data's origin.
   */
  public Location2 getSource();
}
