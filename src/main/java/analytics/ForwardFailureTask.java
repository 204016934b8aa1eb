/*
 * Scheduled task that, when executed, passes the stored error code to the owner's delegate through
 * onFailed.
 */
package analytics;

class ForwardFailureTask extends ScheduledTask
{
  final MainThreadListener owner;
  final int value;

  ForwardFailureTask (MainThreadListener owner, int value)
  {
    this.owner = owner;
    this.value = value;
  }

  public void execute()
  {
    // The delegate is read when the task runs, not when the task is created.
    owner.delegate.onFailed(value);
  }
}
