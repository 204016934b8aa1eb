/*
 * Runnable that asks its LayerRefreshTimer owner to refresh dirty layers.
 */
package analytics;

class CallbackRunner implements Runnable
{
  final LayerRefreshTimer owner;

  CallbackRunner(LayerRefreshTimer owner)
  {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.refreshDirtyLayers();
  }
}
