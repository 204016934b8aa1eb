/*
 * Runs after a tile loads: it notifies the optional listener first, then requests the next stale
 * tile.
 */
package analytics;

class TileRefreshCallback implements Runnable
{
  final TileManager manager;

  TileRefreshCallback(TileManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    if (manager.listener != null)
      manager.listener.run();
    manager.refreshTiles();
  }
}
