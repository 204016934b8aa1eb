package analytics;

public interface ActivityState
{

  /**
   * Finished and active are queried separately, not as one state.
   */
  public boolean isFinished();
  public boolean stopUpdates();

}
