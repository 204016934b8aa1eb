package analytics;

public interface ActivityState
{

  /**
   * Starting and stopping the updates each report whether they took effect.
   */
  public boolean startUpdates();
  public boolean stopUpdates();

}
