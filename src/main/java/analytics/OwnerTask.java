/*
 * A scheduled task that starts tracking on the LocationProvider3 it was built with each time it is
 * executed.
 */
package analytics;

class OwnerTask extends ScheduledTask
{
  final LocationProvider3 owner;

  OwnerTask(LocationProvider3 owner)
  {
    super();
    this.owner = owner;
  }

  public void execute()
  {
    owner.startTracking();
  }
}
