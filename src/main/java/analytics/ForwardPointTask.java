/*
 * Scheduled task that, when executed, passes the stored SegmentStats to the owner's delegate
 * through onDataReceived.
 */
package analytics;

class ForwardPointTask extends ScheduledTask
{
  final MainThreadListener owner;
  final SegmentStats point;

  ForwardPointTask (MainThreadListener owner, SegmentStats point)
  {
    this.owner = owner;
    this.point = point;
  }

  public void execute()
  {
    owner.delegate.onDataReceived(point);
  }
}
