/*
 * Scheduled task that hands an already stored tile to the callback, so loadTileAsync answers a
 * cache hit later instead of inside the caller.
 */
package analytics;

class TileLoadTask extends ScheduledTask
{
    final TileDownloadHandler owner;

    final TileCallback listener;

    final TableProvider tileKey;

    final ResourceSource tile;

    TileLoadTask(TileDownloadHandler owner, TileCallback listener, TableProvider tileKey, ResourceSource tile)
    {
        this.owner = owner;
        this.listener = listener;
        this.tileKey = tileKey;
        this.tile = tile;
    }

    @Override
    public void execute()
    {
        listener.onTileLoaded(tileKey, tile);
    }
}
