/*
 * When run, asks the loader's owner's fetcher to request the loader again.
 */
package analytics;

class RetryTask extends ScheduledTask {
  final TileSourceLoader owner;

  RetryTask(TileSourceLoader vls) {
    this.owner = vls;
  }

  @Override
  public void execute() {
    owner.owner.fetcher.request(owner);
  }
}
