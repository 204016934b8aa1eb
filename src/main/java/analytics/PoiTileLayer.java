/*
 * Loads and draws POI pin tiles for a map. loadTiles walks the viewport items, skips tiles whose
 * bounding box misses the pin layer's bounds, and queues tile queries whose results collect in the
 * inherited tiles list; draw and paint draw that list and clear it. drawTile hands each received
 * tile's data to the pin layer for every cached tile state with the same key. setPoiLayer must run
 * before loadTiles, drawTile or isTouchable, because they all read poiQuery, and the parent is
 * cast to TileMapControl throughout.
 */
package analytics;

import android.graphics.Canvas;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Rectangle;
import com.evridor.map.android.POILayer;
import com.jalnetec.core.NBException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Tile layer that loads and draws POI pins.
 */
public class PoiTileLayer extends TileLayer2
{
    private static final String TAG = "POITileLayer";

    private POILayer poiLayer;
    /**
     * Found in setPoiLayer through the parent's POI manager; it stays null until then.
     */
    private PinLayer poiQuery;

    public PoiTileLayer(LTKContext ltkContext, String mapType, TileLayer2 parentLayer, LayerContext context)
    {
        super(ltkContext, mapType, parentLayer, context);
    }

    private void drawBackground(Canvas canvasContext, Rectangle rect)
    {
        // Draws each queued tile that has data, logs the tiles whose data is null or empty, and
        // then clears the list, so each query result is drawn once.
        for (int i = 0; i < tiles.size(); i++) {
            ResponsePayload tile = tiles.elementAt(i);

            byte[] bitmapData = tile.getData();
            if (bitmapData == null || bitmapData.length <= 0) {
                MapTileKey rinfo = tile.getRequest();

                String logstring =
                    "at TileLayer.draw, Drawing from cached tiles, TILE IS NULL; map type:" + getMapType()
                    + ", x:" + rinfo.getX() + ", y:" + rinfo.getY() + ", z:"
                    + rinfo.getZoom() + ", pri:" + rinfo.getScale();
                Log2.log(logstring, 268435456L, (byte) 8);
            } else {
                drawTile(canvasContext, rect, tile);
            }
        }
        tiles.removeAllElements();
    }

    /** Queues requests for the tiles of a range of viewport items */
    private void loadTileRange(Vector poiRequests, int i, int n, boolean forced)
    {
        ImageDownloader loader = getTileFetcher();
        // Handles at most n items starting at index i, and stops early at the end of the vector.
        for (int k = i; k < i + n && k < poiRequests.size(); k++) {
            TileKeyCollection info = new TileKeyCollection();
            TileState poiRequest = (TileState)poiRequests.elementAt(k);
            // Test if there is any pins in the tile
            boolean tileMustLoad = true;
            // With no pin bounds, every tile loads; otherwise the tile loads only if its box
            // overlaps the bounds.
            BoundingBox poiBounds = this.poiQuery.getBounds();
            // Compute bounding box for given zoom
            if (poiBounds != null) {
                double min = 0.0;
                double max = 0.0;
                double min2 = 0.0;
                double max2 = 0.0;
                double latLeftTop[] = new double[4];
                double lonLeftTop[] = new double[4];
                latLeftTop[0] = min;
                latLeftTop[1] = max;
                latLeftTop[2] = min2;
                latLeftTop[3] = max2;
                lonLeftTop[0] = min;
                lonLeftTop[1] = max;
                lonLeftTop[2] = min2;
                lonLeftTop[3] = max2;
                // Indices 0 and 2 of each array are read after this call as the tile's longitude
                // and latitude extents.
                GeoMath.boundingBoxOfRadius(poiRequest.getX(), poiRequest.getY(), poiRequest.getZ(), latLeftTop,
                                            lonLeftTop);

                // Now test if bounding boxes intersect
                double a1 = poiBounds.getPoint1().getLongitude();
                double a2 = poiBounds.getPoint2().getLongitude();
                double b1 = poiBounds.getPoint1().getLatitude();
                double b2 = poiBounds.getPoint2().getLatitude();
                double c1 = lonLeftTop[0];
                double c2 = lonLeftTop[2];
                double d1 = latLeftTop[0];
                double d2 = latLeftTop[2];
                // Example: pin longitudes -10 to 10 (a1, a2) and tile longitudes 5 to 20 (c1, c2)
                // pass because -10 < 20 and 10 > 5. Pin latitudes 50 to 40 (b1, b2) and tile
                // latitudes 45 to 30 (d1, d2) pass because 50 > 30 and 40 < 45.
                tileMustLoad = a1 < c2 && a2 > c1 && b1 > d2 && b2 < d1;

            }
            if (!tileMustLoad) {
                continue;
            }

            MapTileKey tm = createTileInfo(poiRequest);
            // A null tile key from createTileInfo skips the item.
            if (tm != null) {
                AndroidMapHost clientContext = (AndroidMapHost)getLtkContext().getInternalObject();
                String mapKey = clientContext.getMapKey();
                tm.setLabel(mapKey);
                // The filter set here is the one drawTile later compares by identity.
                tm.setOverlay(this.poiQuery.getPinFilter());
                tm.setAttempts(refreshInterval);
                MapViewHandler src = getParent().getTileSource();
                String subKey = src.getUserParameter(this.poiQuery.getUserParameterListener(), this.poiLayer, tm.getX(), tm.getY(), tm.getZoom(), tm.toQuadKey(), tm.getDpi(), this.poiQuery.getUserObject());
                tm.setSubKey(subKey);
                info.addKey(tm);

                // Each query result is appended to tiles. drawBackground later draws this list and
                // clears it.
                tiles.addAll(loader.query(info));
            }
        }
    }

    private void attachTile(TileState st, ResponsePayload tileChunk)
    {
        // Logs whether a tile chunk came with data, then stores the chunk in the tile state under
        // this layer.
        String suffix = tileChunk != null ? ".hasBitmap" : ".notHasBitMap";
        DebugLog2.log(TAG + suffix, this, st);
        st.putItem(this, tileChunk);
    }

    /** {@inheritDoc} */
    @Override
    public MapViewport getPrimaryRenderer()
    {
        TileMapControl parent = (TileMapControl)getParent();
        // Uses the parent's secondary renderer, and returns null when there is no parent.
        return parent != null ? parent.getSecondaryRenderer() : null;
    }

    /**
     * Handles a received tile and loads its pins
     */
    @Override
    public synchronized void drawTile(Canvas canvas, Rectangle vport, ResponsePayload tileChunk)
    {
        // Preconditions
        if (!isEnabled()) {
            return;
        }

        MapTileKey mapTile = tileChunk.getRequest();
        if (mapTile == null) {
            DebugLog2.log("at TileLayer::drawTile got empty mapTileInformation.getMapTile()");
        } else {

            DebugLog2.log("POITileLayer.drawTile", tileChunk);
            // All cached tile states that share the tile's x, y, zoom and dpi key receive the same
            // data.
            List responseTiles = getTileCache().getTilesByKey(TileState.buildKey(mapTile.getX(), mapTile.getY(), mapTile.getZoom(), mapTile.getDpi()));

            if (responseTiles != null) {
                for (Iterator it = responseTiles.iterator(); it.hasNext(); ) {
                    TileState st = (TileState)it.next();

                    if (st == null) {
                        DebugLog2.log("POITileLayer.noNeedToFetchTile", mapTile);
                    } else if ("auto_pin".equals(mapTile.getMapType()) && mapTile.getOverlay() == this.poiQuery.getPinFilter()) {
                        // The map type is compared by value, and the filter must be the same object
                        // as this layer's pin filter.
                        byte[] bitmapData = tileChunk.getData();
                        if (bitmapData != null) {
                            attachTile(st, tileChunk);
                            this.poiQuery.loadPins(st, bitmapData);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Rectangle vport, boolean draw)
    {
        // Unlike paint, draw also skips drawing while the parent map is interacting, so queued
        // tiles stay in the list until a later call.
        if (!isEnabled() || ((TileMapControl)getParent()).isInteracting() || !isActive3()) {
            return;
        }

        drawBackground(canvas, vport);
    }

    /*******************************************************************
     * POI filter implementation
     */

    public void setPoiLayer(POILayer poiLayer)
    {
        // The pin layer is looked up by poiLayer, so this must be called with the layer the
        // parent's POI manager already knows.
        this.poiLayer = poiLayer;
        this.poiQuery = ((TileMapControl)getParent()).getPoiManager().findPinLayer(poiLayer);
    }

    @Override
    public void paint(Canvas canvasContext, Rectangle viewport, boolean immediately)
    {
        if (!isEnabled() || !isActive3()) {
            return;
        }

        drawBackground(canvasContext, viewport);
    }

    /**
     * Tells the grid to recalculate the boundary given new bounding box of
     * the map and set new files to be downloaded.
     */
    @Override
    protected void loadTiles(boolean dryRun)
    {
        // Verify if tile is in filter zoom range
        if (this.poiQuery.getPinFilter() != null && (getCurrentZoom() < this.poiQuery.getPinFilter().getMinZoom()
                || getCurrentZoom() > this.poiQuery.getPinFilter().getMaxZoom())) {
            return;
        }

        Vector viewportItems = getPrimaryRenderer().getItems(this);
        // Both lists are cleared before re-queuing, so tiles from an earlier viewport are not
        // drawn.
        this.pendingTiles.removeAllElements();
        this.tiles.removeAllElements();
        //pass cached MapTileKeys to tilepincollection for active pins to be persisted on cached tiles
        this.poiQuery.addPinsToQueue(getTileCache().getTileList());

        // Items are taken in steps of two; with 5 items the calls start at 0, 2 and 4, and the
        // last one handles only item 4. dryRun is passed through as forced.
        for (int i = 0; i < viewportItems.size(); i += 2) {
            loadTileRange(viewportItems, i, 2, dryRun);
        }
    }

    /** Load new tiles given the latest view port */
    @Override
    protected void doUpdate(boolean dryRun)
    {
        try {
            if (isEnabled()) {
                loadTiles(dryRun);
            }
        } catch (NBException exception) {
            // An NBException during loading is logged, and the update ends without rethrowing it.
            Log2.logThrowable(exception);
        }
    }

    /** {@inheritDoc} */
    @Override
    public TileCache2 getTileCache()
    {
        TileMapControl parent = (TileMapControl)getParent();
        // Uses the parent's secondary projection as the tile cache, and returns null when there is
        // no parent.
        return parent != null ? parent.getSecondaryProjection() : null;
    }

    /**
     * Returns true if the layer is in its zoom range and due for a refresh.
     */
    @Override
    public boolean isTouchable()
    {
        if (refreshInterval == 0 || !isEnabled()) {
            return false;
        }

        // Verify if tile is in filter zoom range
        boolean conditions = getCurrentZoom() >= this.poiQuery.getPinFilter().getMinZoom()
                             && getCurrentZoom() <= this.poiQuery.getPinFilter().getMaxZoom();

        // Requires that refreshInterval minus 10 seconds has passed since the last update.
        // Example: with refreshInterval 60000 and lastUpdateTime 1000000, the result turns true
        // once the clock passes 1050000.
        return conditions && (lastUpdateTime + refreshInterval - 10000L) < System.currentTimeMillis();
    }

    @Override
    public boolean isClickable()
    {
        // The base result is discarded; the pins are reloaded and true is always returned.
        super.isClickable();
        refreshQuery();
        return true;
    }

    public void refreshQuery()
    {
        this.poiQuery.reloadPins();
    }
}
