/*
 * Holds tile responses and hands them to the owner on the map view's thread. enqueue appends a
 * tile and calls scheduleNext, which posts a DispatchRunnable only when the queue is idle with
 * work, or has been busy with work for over 2 s. flush clears busy, delivers up to two relevant
 * tiles, schedules again and invalidates the view. Tiles are discarded when they are found neither
 * in the tile cache nor in the secondary projection, or when their base-layer type is not the one
 * shown.
 */
package analytics;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

class TileRequestQueue
{
    private static final long IDLE_TIMEOUT_MS = 2000L;

    final TileMapControl owner;

    /**
     * This is true from the moment a DispatchRunnable is posted until flush runs, which keeps more
     * than one dispatcher from being posted.
     */
    boolean busy;

    /**
     * The time of the last post. A busy state older than 2 s is treated as lost, and a new post is
     * made.
     */
    long startTime;

    LinkedList queue;

    TileRequestQueue(TileMapControl owner)
    {

        this.owner = owner;
        busy = false;
        queue = new LinkedList();
    }

    synchronized void enqueue(ResponsePayload tile)
    {

        try
        {
            queue.addLast(tile);
            scheduleNext();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This method takes no lock itself. It is reached through the synchronized enqueue and flush.
     * Example: busy, 3 tiles queued and 2500 ms since startTime returns true.
     */
    boolean needsDispatch()
    {
        boolean needToDispatch = !busy && (queue.size() != 0);
        boolean busyTooLong = (busy && (queue.size() != 0) && ((System
                .currentTimeMillis() - startTime) > IDLE_TIMEOUT_MS));

        return (needToDispatch || busyTooLong);
    }

    boolean isLayerVisible(String mapLayer)
    {
        // For base_map, satellite and hybrid, a tile is visible only if that type is the current
        // map type. Any other layer name is always visible. A null name throws
        // NullPointerException.
        return ((mapLayer.equals("base_map")) || (mapLayer.equals("satellite")) || (mapLayer.equals("hybrid"))) ? mapLayer
                .equals(owner.getMapLayer2().getMapType()) : true;
    }

    void scheduleNext()
    {

        if (needsDispatch())
        {
            owner.mapView.post(new DispatchRunnable(this));
            busy = true;
            startTime = System.currentTimeMillis();
        }
    }

    boolean isRelevant(ResponsePayload tile)
    {

        MapTileKey key = tile.getRequest();
        boolean isRelevant = false;
        if (key != null)
        {

            // Both lookups use a key built from x, y, zoom and dpi. The secondary projection is
            // consulted only when the primary returns null, not when it returns an empty list.
            List regionTiles = owner
                    .getTileCache()
                    .getTilesByKey(
                            TileState.buildKey(key.getX(), key.getY(), key
                                    .getZoom(), key.getDpi()));

            if (regionTiles == null)
            {
                regionTiles = owner
                        .getSecondaryProjection()
                        .getTilesByKey(
                                TileState.buildKey(key.getX(), key.getY(), key
                                        .getZoom(), key.getDpi()));
            }

            if (regionTiles != null)
            {
                Iterator itr = regionTiles.iterator();
                while (itr.hasNext())
                {

                    TileState regionTile = (TileState) itr.next();
                    // Any non-null cached entry makes the tile relevant when its layer type is
                    // visible. The loop does not stop early.
                    isRelevant = (regionTile != null && isLayerVisible(key
                            .getMapType())) ? true : isRelevant;
                }
            }
        }

        return isRelevant;
    }

    ResponsePayload dequeueRelevant()
    {

        ResponsePayload tile;
        try
        {
            // remove throws NoSuchElementException once the queue empties, including after
            // skipping irrelevant tiles, and that yields null. Skipped tiles are dropped for good.
            tile = (ResponsePayload) queue.remove();
            while (!isRelevant(tile))
            {
                tile = (ResponsePayload) queue.remove();
            }
        }
        catch (NoSuchElementException noUse)
        {
            tile = null;
        }
        return tile;
    }

    void dispatchOne()
    {

        ResponsePayload tile = dequeueRelevant();
        if (tile != null)
        {
            owner.onTileReceived(tile);
        }
    }

    synchronized void flush()
    {

        try
        {
            busy = false;
            // At most two tiles are delivered per pass. The rest wait for the next posted
            // dispatch.
            dispatchOne();
            dispatchOne();
            // This runs after busy is cleared, so any leftover tiles trigger a fresh post.
            scheduleNext();
            // The view is redrawn even when no tile was delivered.
            owner.mapView.invalidate();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
