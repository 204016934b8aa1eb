package analytics;

import java.util.Vector;

/**
 * An interface for notifying callers about 
 * results.
 */

public interface ResultsListener
{

  /**
   * The element type of the Vector is set by whoever sends it.
   */
  public void onResults(Vector results);

}
