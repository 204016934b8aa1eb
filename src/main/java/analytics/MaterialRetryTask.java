/*
 * A scheduled retry that requests the route for the callback's current index again, passing the
 * same callback to receive the response.
 */
package analytics;

class MaterialRetryTask extends ScheduledTask
{
  final MaterialRetryCallback parent;

  MaterialRetryTask(MaterialRetryCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public void execute()
  {
    this.parent.owner.storage.requestRoute((TimeOfDayOptions)this.parent.urls.elementAt(this.parent.index), this.parent);
  }
}
