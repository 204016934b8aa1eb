/*
 * Map tile layer that takes the tiles the parent's primary renderer assigns to it and builds a
 * MapTileKey for each tile inside the optional bounding box. On a synchronous update it queries
 * the shared fetcher and queues the results in tiles. draw and paint pass each queued payload to
 * drawTile, which matches it to cached TileState entries by x, y, zoom and dpi, attaches the data
 * and decodes it onto the canvas. The cache, fetcher and bitmap settings come from the parent
 * chain, and most attributes are read from or written to the LayerContext. isTouchable and
 * isClickable form a refresh timer built on refreshInterval and lastUpdateTime.
 */
package analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Rectangle;
import com.evridor.map.android.MapLayer;
import com.evridor.map.android.MapView;
import com.jalnetec.core.NBException;
import com.jalnetec.core.eubukhzmbo;

import java.util.List;
import java.util.Vector;

/**
 * Tile layer.
 */
public class TileLayer2 extends MapLayer3
{
	/**
	 * Time of the last refresh; the constructor and isClickable set it, and isTouchable measures
	 * refreshInterval from it.
	 */
	protected long lastUpdateTime;

	private final String name = "TileLayer";

	/**
	 * Refresh period in milliseconds; 0 stops refresh in isTouchable, and when a map layer is set
	 * the value also becomes each key's attempt count.
	 */
	protected int refreshInterval;

	private MapView.UserParameterCallbackListener listener;

	/**
	 * Emptied at the start of each loadTiles and in release; the methods here only ever clear it.
	 */
	protected Vector<TileState> pendingTiles = new Vector<TileState>();

	/**
	 * Each synchronous query appends its result to this list; drawCachedTiles() draws it and
	 * then empties it.
	 */
	protected Vector<ResponsePayload> tiles = new Vector<ResponsePayload>();

	private Handler2 tileListener;

	private Object userParameter;

	/**
	 * Its min and max zoom gate loadTiles and isTouchable; when a map layer is set it also becomes
	 * each key's overlay.
	 */
	private MapSource zoomRange;

	/**
	 * When non-null, each key also gets an overlay, attempts and a sub-key from the tile source's
	 * user parameter callback.
	 */
	private MapLayer mapNodeLayer;

	/**
	 * Optional geographic filter; while it is null, loadTileRange keeps every tile.
	 */
	private BoundingBox boundingBox;
	private boolean opaque;
	private boolean persistent;

	/**
	 * Starts the refresh clock at creation, so the first refresh is judged from construction time.
	 */
	public TileLayer2(LTKContext context, String layerName, TileLayer2 parent, LayerContext layerContext)
	{
		super(context, layerName, parent, layerContext);
		lastUpdateTime = System.currentTimeMillis();
	}

	private void drawBackround(Canvas canvas, Rectangle dirtyRegion)
	{
	}

	/**
	 * Draws a shaded square over route tiles, or the tile's debug text on the
	 * map layer.
	 * */
	private void drawTileMarker(Canvas canvas, TileState tile)
	{
		// The square runs from (spanX, spanY) to (spanX+scale, spanY+scale); span (256, 0) with
		// scale 256 fills x 256..512 and y 0..256, half transparent at alpha 127 of 255.
		if (isRouteLayer() && tile.hasRouteLayer())
		{
			Paint p = new Paint();
			p.setColor(Color.rgb(181, 195, 164));
			p.setAntiAlias(true);
			p.setStyle(Paint.Style.FILL);
			p.setAlpha(127);
			float left = tile.getSpanX();
			float top = tile.getSpanY();
			float right = tile.getSpanX() + tile.getScale();
			float bottom = tile.getSpanY() + tile.getScale();
			canvas.drawRect(left, top, right, bottom, p);
		}
		else if (isMapLayer())
		{
			Context ctx = ((AndroidMapHost) getLtkContext().getInternalObject()).getAndroidContext();
			TextPaint p = new TextView(ctx).getPaint();
			p.setTypeface(Typeface.SANS_SERIF);
			p.setTextSize(12);
			p.setAntiAlias(true);
			p.setFakeBoldText(true);
			// The text grows from 12 to 18 when the tile refuses an item from this layer.
			if (!tile.canAddItem(this))
			{
				p.setTextSize(18);
			}
			// The baseline sits at the tile's bottom edge, so the text appears at its lower-left
			// corner.
			canvas.drawText(tile.toDebugString(), tile.getSpanX(), tile.getSpanY() + tile.getScale(), p);
		}
	}

	/**
	 * Builds tile keys for a slice of the given tiles that lie inside the
	 * bounding box and, if requested, queries them.
	 * */
	private void loadTileRange(Vector<TileState> tiles2, int index, int size, boolean sync)
	{
		ImageDownloader fetcher = getTileFetcher();

		// Visits at most size tiles starting at index and stops early at the end of the vector;
		// loadTiles calls it in steps of two.
		for (int i = index; (i < index + size) && (i < tiles2.size()); ++i)
		{
			TileKeyCollection bulk = new TileKeyCollection();
			TileState tile = tiles2.elementAt(i);

			if (boundingBox != null)
			{
				// GeoMath fills both arrays, but only indices 0 and 2 are read below.
				double[] nwCorner = new double[] { 0, 0, 0, 0 };
				double[] seCorner = new double[] { 0, 0, 0, 0 };

				GeoMath.boundingBoxOfRadius(tile.getX(), tile.getY(), tile.getZ(), nwCorner, seCorner);

				// All four comparisons are strict, so a box whose edge only touches the tile's
				// edge with equal values skips the tile.
				boolean intersects = ((boundingBox.getPoint1().getLongitude() < seCorner[2])
						&& (boundingBox.getPoint2().getLongitude() > seCorner[0])
						&& (boundingBox.getPoint1().getLatitude() > nwCorner[2]) && (boundingBox.getPoint2().getLatitude() < nwCorner[0]));

				if (!intersects)
				{
					continue;
				}
			}

			// request in tile range
			MapTileKey mapTile = createTileInfo(tile);
			
			// A null key skips the tile, and nothing is queried for it.
			if (mapTile == null)
			{
				continue;
			}

			// Every key gets the label of the host behind the LTK context, which must be an
			// AndroidMapHost.
			mapTile.setLabel(((AndroidMapHost) getLtkContext().getInternalObject()).getLabel());
			if (mapNodeLayer != null)
			{
				mapTile.setOverlay(zoomRange);
			
				mapTile.setAttempts(refreshInterval);
				mapTile.setSubKey(getParent().getTileSource().getUserParameter(listener, mapNodeLayer,
						mapTile.getX(), mapTile.getY(), mapTile.getZoom(), mapTile.toQuadKey(), mapTile.getDpi(), userParameter));
			}

			// The parent must be a TileMapControl; when force-256 is on, every key is marked
			// expired before any query.
			if (((TileMapControl) getParent()).isForce256())
			{
				mapTile.markExpired();
			}

			// Only synchronous loads query, one key per query, and each result is appended to tiles.
			if (sync)
			{
				bulk.addKey(mapTile);
				// Results pile up across all calls made by one loadTiles, which emptied tiles
				// beforehand.
				tiles.addAll(fetcher.query(bulk));
			}
		}
	}
	
	private void attachTile(TileState tile, ResponsePayload mapTileInformation)
	{
		// The log tag ends in .hasBitmap or .notHasBitMap depending on whether the payload is
		// null.
		DebugLog2.log(name + (mapTileInformation != null ? ".hasBitmap" : ".notHasBitMap"), this, tile);
		// Stores the payload, which may be null, on the tile under this layer; drawTile passes
		// null after a failed decode.
		tile.putItem(this, mapTileInformation);
	}

	private void drawCachedTiles(Canvas canvas, Rectangle dirtyRegion)
	{
		for (int idx = 0; idx < tiles.size(); ++idx)
		{
			ResponsePayload mapTileInformation = tiles.elementAt(idx);
			byte[] data = mapTileInformation.getData();

			// Missing or empty data is only logged with the key's x, y, zoom and scale, so only
			// non-empty payloads reach drawTile.
			if (data != null && data.length > 0)
			{
				drawTile(canvas, dirtyRegion, mapTileInformation);
			}
			else
			{
				MapTileKey tile = mapTileInformation.getRequest();
				Log2.log("at TileLayer.draw, Drawing from cached tiles, TILE IS NULL; map type:" + getMapType() + ", x:" + tile.getX()
						+ ", y:" + tile.getY() + ", z:" + tile.getZoom() + ", pri:" + tile.getScale(), 268435456L,
						(byte) 8);
			}
		}
		// Cleared after drawing, so each queued result is drawn once, and a later draw with no new
		// update draws nothing.
		tiles.removeAllElements();
	}

	/**
	 * Combines the tile's x, y, z, version and scale with the layer's map type, format and server
	 * URL from the LayerContext; the last argument is always false here.
	 */
	protected MapTileKey createTileInfo(TileState tile)
	{
		return new MapTileKey(tile.getX(), tile.getY(), tile.getZ(), getMapType(), tile.getVersion(), tile.getScale(),
				getTileFormat(), getServerUrl(), false);
	}

	/**
	 * Async fires the query and returns null. Sync returns the first tile, which requires the
	 * fetcher to be a MapTileHandlerDecorator. An NBException is logged and gives null.
	 */
	protected ResponsePayload fetchSingleTile(TileState tile, boolean async)
	{
		DebugLog2.log(name + ".fetchSingleTile." + (async ? "async" : "sync"), this, tile);

		ResponsePayload tileImage = null;
		TileKeyCollection bulk = new TileKeyCollection();
		bulk.addKey(createTileInfo(tile));

		try
		{
			if (async)
			{
				getTileFetcher().query(bulk);
			} 
			else
			{
				tileImage = ((MapTileHandlerDecorator) getTileFetcher()).getFirstTile(bulk);
			}
		} 
		catch (NBException exception)
		{
			Log2.logThrowable(exception);
		}

		return tileImage;
	}

	@Override
	public void release()
	{
		// The null checks let a second call to release pass over both vectors.
		if (pendingTiles != null)
		{
			pendingTiles.removeAllElements();
			pendingTiles = null;
		}

		if (tiles != null)
		{
			tiles.removeAllElements();
			tiles = null;
		}

		tileListener = null;

		tiles = null;

		zoomRange = null;
		boundingBox = null;
		listener = null;
		userParameter = null;

		// This layer's fields are cleared before the superclass releases its own state.
		super.release();
	}

	public void setRefreshInterval(int ms)
	{
		refreshInterval = ms;
	}

	public void drawTile(Canvas canvas, Rectangle dirtyRegion, ResponsePayload mapTileInf)
	{
		// Nothing is drawn while the layer is disabled, when the payload has no key, when there is
		// no cache, or when the cache has no tiles for the key.
		if (!this.isEnabled())
		{
			return;
		}
		MapTileKey mapTile = mapTileInf.getRequest();
		if (mapTile == null)
		{
			DebugLog2.log("at " + name + "::drawTile got empty mapTileInformation.getMapTile()");
			return;
		}
		DebugLog2.log(name + ".drawTile", mapTileInf);
		TileCache2 cache = getTileCache();
		byte[] rawBitmap = null;
		if (cache == null)
		{
			return;
		}

		// Several cached TileState entries may share one key built from x, y, zoom and dpi, and
		// each is handled in the loop.
		List<TileState> mapXY = cache.getTilesByKey(TileState.buildKey(mapTile.getX(), mapTile.getY(),
				mapTile.getZoom(), mapTile.getDpi()));
		if (mapXY == null)
		{
			return;
		}

		Bitmap bitmap = null;

		for (TileState tile : mapXY)
		{

			if (tile == null)
			{
				DebugLog2.log(name + ".noNeedToFetchTile", mapTile);
				continue;
			}

			ImageDownloader fetcher = getTileFetcher();

			// For a payload of this layer's map type (compared without case), null data is fetched
			// again. Empty data is fetched again on the map layer and attached on traffic and
			// route layers. Any non-empty data is attached.
			if (mapTile.getMapType().equalsIgnoreCase(getMapType()))
			{
				rawBitmap = mapTileInf.getData();

				if (rawBitmap == null || ((rawBitmap.length == 0) && isMapLayer()))
				{
					// request the image again
					fetchSingleTile(tile, true);
				} 
				else if ((rawBitmap.length != 0)
						|| ((rawBitmap.length == 0) && (isTrafficLayer() || isRouteLayer())))
				{
					attachTile(tile, mapTileInf);
				}
			}
			else 
			{
				// get an image from another layer
				rawBitmap = null;
				// For another map type, this reuses whatever payload this layer already stored on
				// the tile.
				ResponsePayload mti = tile.getItem(this);
				if (mti != null)
				{
					rawBitmap = mti.getData();
				}
			}
			// Only non-empty bytes are decoded; a tile that was fetched again or left empty is
			// skipped on this pass.
			if (rawBitmap != null && rawBitmap.length != 0)
			{
				try
				{
					// On OutOfMemoryError the fetcher's memory caches are cleared, a GC is requested and the
					// tile's item is cleared.
					bitmap = BitmapFactory.decodeByteArray(rawBitmap, 0, rawBitmap.length, getBitmapOptions());
				} 
				catch (OutOfMemoryError error)
				{
					// clear the fetcher's memory caches
					fetcher.clearCaches(false);
					System.gc();
					// drop the tile's item
					attachTile(tile, null);
				}

				if (bitmap != null)
				{
					// Drawn at the tile's span offset and recycled at once, so no decoded bitmap
					// outlives this call; the listener hears about each tile drawn.
					canvas.drawBitmap(bitmap, tile.getSpanX(), tile.getSpanY(), null);
					bitmap.recycle();
					bitmap = null;
					
					if (tileListener != null)
					{
						tileListener.onTileUpdated(tile);
					}
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas, Rectangle dirtyRegion, boolean backgroundDraw)
	{
		// Draws only when the layer is enabled, the parent TileMapControl is not suspended and the
		// LayerContext marks the layer active.
		if (!isEnabled() || ((TileMapControl) getParent()).isSuspended() || !isActive3())
		{
			return;
		}

		// DRAW
		drawBackround(canvas, dirtyRegion);
		
		// DRAW CACHED BITMAPS
		drawCachedTiles(canvas, dirtyRegion);
	}

	public void setBoundingBox(BoundingBox box)
	{
		this.boundingBox = box;
	}

	public void setMapLayer(MapLayer layer)
	{
		this.mapNodeLayer = layer;
	}

	public void setListener(MapView.UserParameterCallbackListener listener)
	{
		this.listener = listener;
	}

	protected void onError(NBException exception, eubukhzmbo metadata)
	{
	}

	public void setUserParameter(Object parameter)
	{
		this.userParameter = parameter;
	}

	@Override
	public boolean handleEvent(InputEvent event)
	{
		return false;
	}

	public void setLayerType(String title)
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		c.setTitle(title);
	}

	public void setZoomRange(MapSource zoom)
	{
		this.zoomRange = zoom;
	}

	public void onZoomRangeChanged(MapSource zoom)
	{
	}

	public void setImageFormat(String subtitle)
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		c.setSubtitle(subtitle);
	}

	public void setVisible(boolean visible)
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		c.setActive(visible);
	}

	public void setResolution(String description)
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		c.setDescription(description);
	}

	public String getMapType()
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		return c.getMapType();
	}

	public MapSource getZoomRange()
	{
		return zoomRange;
	}

	protected void loadTiles(boolean sync)
	{

		if (this.zoomRange != null)
		{

			// The parent converts the current zoom, and the range [minZoom, maxZoom] is inclusive.
			// Outside it the method returns before clearing, so results queued earlier stay in
			// tiles.
			int zoom = ((TileMapControl) getParent()).toMapZoom(getCurrentZoom());
			if (zoom < this.zoomRange.getMinZoom() || zoom > this.zoomRange.getMaxZoom())
			{
				// layer not visible
				return;
			}

		}

		Vector<TileState> tiles = ((TileMapControl) getParent()).getPrimaryRenderer().getItems(this);

		pendingTiles.removeAllElements();

		// Clears queued results before the new batch, so only this update's queries get drawn.
		this.tiles.removeAllElements();
		// Steps by two: with 5 tiles the ranges are 0-1, 2-3 and 4, the last cut short by
		// loadTileRange's size check.
		for (int idx = 0; idx < tiles.size(); idx += 2)
		{
			loadTileRange(tiles, idx, 2, sync);
		}

	}

	@Override
	protected void doUpdate(boolean sync)
	{
		try
		{
			// An NBException from loading is logged and not rethrown.
			if (isEnabled())
			{
				loadTiles(sync);
			}
		} catch (NBException exception)
		{
			Log2.logThrowable(exception);
		}
	}

	/**
	 * The layer's kind comes only from an exact match on its layer name.
	 */
	public boolean isTrafficLayer()
	{
		return (getLayerName().equals("NBI_TRAFFIC_LAYER"));
	}

	public boolean isRouteLayer()
	{
		return (getLayerName().equals("NBI_ROUTE_LAYER"));
	}

	public boolean isMapLayer()
	{
		return (getLayerName().equals("NBI_MAP_LAYER"));
	}

	public String getServerUrl()
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		return c.getServerUrl();
	}

	public String getTileFormat()
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		return c.getTileFormat();
	}

	public boolean isActive3()
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		return c.isActive();
	}

	public boolean isReady2()
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		return c.isReady();
	}

	public TileCache2 getTileCache()
	{

		// Recurses to the parent; unless an ancestor overrides it, the chain ends in null at a
		// layer with no parent, and the three getters below work the same way.
		TileLayer2 parent = (TileLayer2) getParent();
		if (parent != null)
		{
			return parent.getTileCache();
		}
		else
		{
			return null;
		}
	}

	public ImageDownloader getTileFetcher()
	{

		TileLayer2 parent = (TileLayer2) getParent();
		if (parent != null)
		{
			return parent.getTileFetcher();
		}
		else
		{
			return null;
		}
	}

	protected BitmapFactory.Options getBitmapOptions()
	{
		TileLayer2 parent = (TileLayer2) getParent();
		if (parent != null)
		{
			return parent.getBitmapOptions();
		}
		else
		{
			return null;
		}
	}

	protected Bitmap.Config getBitmapConfig()
	{
		TileLayer2 parent = (TileLayer2) getParent();
		if (parent != null)
		{
			return parent.getBitmapConfig();
		}
		else
		{
			return null;
		}
	}

	public void setEnabled2(boolean enable)
	{
		LayerContext c = (LayerContext) this.getLayerContext();
		c.setEnabled(enable);
	}

	@Override
	protected void onPause()
	{
	}

	protected void propagateTile(TileLayer2 layer, ResponsePayload mapTileInformation)
	{
		// Passes the payload up the chain; at a layer with no parent it goes no further.
		TileLayer2 parent = (TileLayer2) getParent();
		if (parent != null)
		{
			parent.propagateTile(layer, mapTileInformation);
		}
	}

	/** Set by the layer factory: an opaque layer covers the layers below it. */
	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
	}

	/** Set by the layer factory: a persistent layer's tiles may be kept between sessions. */
	public void setPersistent(boolean persistent)
	{
		this.persistent = persistent;
	}

	public void setTileListener(Handler2 listener)
	{
		tileListener = listener;
	}

	@Override
	public boolean isTouchable()
	{
		// Because && binds tighter than ||, the readiness check applies only to traffic layers.
		// Refresh stops when the interval is 0, the layer is disabled, or a traffic layer is not
		// ready.
		if ((refreshInterval == 0) || !isEnabled() || isTrafficLayer() && !isReady())
		{
			// stop refresh
			return false;
		}

		// Non-traffic layers refresh only when they have a zoom range that covers the current
		// zoom; traffic layers skip this check.
		if (!isTrafficLayer())
		{
			if (zoomRange != null)
			{
				// is layer visible
				int zoom = ((TileMapControl) getParent()).toMapZoom(getCurrentZoom());
				if (zoom < zoomRange.getMinZoom() || zoom > zoomRange.getMaxZoom())
				{
					return false;
				}
			} 
			else
			{
				return false;
			}
		}

		// Due 10 seconds early: with lastUpdateTime 100000 and interval 60000, this turns true
		// once the clock passes 150000.
		long nextUpdateTime = lastUpdateTime + refreshInterval;
		return (nextUpdateTime - 10000 < System.currentTimeMillis());
	}
	
	@Override
	public boolean isClickable()
	{
		// Restarts the refresh clock, removes this layer from the primary renderer's listeners and
		// always returns true.
		lastUpdateTime = System.currentTimeMillis();

		MapViewport fetcher = ((TileMapControl) getParent()).getPrimaryRenderer();

		fetcher.removeListener(this);

		return true;
	}
	
	public MapLayer getMapLayer()
	{
		return mapNodeLayer;
	}
	
	public void paint(Canvas g, Rectangle bounds, boolean isOverlay)
	{
		// Same gating as draw except the parent suspension check; drawing here also empties the
		// queued results.
		if (!isEnabled() || !isActive3())
		{
			return;
		}

		// DRAW
		drawBackround(g, bounds);
		
		// DRAW CACHED BITMAPS
		drawCachedTiles(g, bounds);
	}
}
