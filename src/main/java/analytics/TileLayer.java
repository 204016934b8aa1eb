package analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Rectangle;

import java.util.Vector;

/**
 * Draws map tiles into an off-screen bitmap held by AndroidMapHost's bitmap holder and keyed by
 * this layer's hashCode. render swaps two tile caches each pass.
 */
public class TileLayer
{
    private static final String OSS_BITMAP_KEY = "ossBitmap";
    private static final String OSS_KEY_NAME = "ossKey";
    private TileMapControl tileSource;
    private Canvas canvas;
    private Bitmap bitmap;
    private Rectangle bounds;
    private Rectangle clipBounds;
    private int offsetX;
    private int offsetY;
    private int width;
    private int height;
    private TileCache2 tiles;
    private TileCache2 pendingTiles;
    private int zoom = 0;
    private int scale = 1;
    private boolean enabled;
    private LayerUpdateListener listener;
    private Context context;

    public TileLayer(LTKContext ltkContext, TileMapControl source)
    {
        context = ((AndroidMapHost)ltkContext.getInternalObject()).getContext();
        tileSource = source;
        bounds = new Rectangle();
        initCanvas();
        // Cloned after initCanvas has computed bounds, so the clip starts at full size.
        clipBounds = bounds.makeClone();
        tiles = new TileCache2();
        pendingTiles = new TileCache2();
        tileSource.addListener(new LayerRefreshListener(this));
    }

    private void cacheBitmap(Bitmap b)
    {
        AndroidMapHost.getBitmapHolder().putBitmap(b, hashCode());
    }

    /**
     * Produces a square that is an odd number of tiles wide and covers the longest screen side
     * plus a margin. With tile 256, scale 1 and display 1280: extra = 2 + 1279 / 256 = 6, which is
     * made 7, giving 1792 x 1792.
     */
    private void computeBounds(Rectangle rc)
    {
        Display display = ((WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int size = tileSource.getTileSize() * scale;  
        int displaySize = Math.max(display.getWidth(), display.getHeight());
        
        int extra = 2 + (displaySize - 1) / size;
        
        if (extra%2 == 0)
            extra++;

        rc.setTop(0);
        rc.setLeft(0);
        rc.setWidth((extra) * size);
        rc.setHeight((extra) * size);
    }
    
    private Bitmap loadCachedBitmap()
    {
        return AndroidMapHost.getBitmapHolder().getBitmap();
    }

    private void initCanvas()
    {
        computeBounds(bounds);

        // The bitmap is created or reused only at zoom 0. At other levels the previous bitmap is
        // kept, so its size can differ from bounds.
        if (zoom == 0)
        {          
            bitmap = loadCachedBitmap();

            if (bitmap != null)
            {
                // The shared bitmap is reused only if its size matches bounds exactly.
                if ((bitmap.getWidth() != bounds.getWidth()) || 
                    (bitmap.getHeight() != bounds.getHeight()))
                {
                   bitmap = null;
                }
            }

            if (bitmap == null)
            {
                // On OutOfMemoryError this collects garbage and retries once. A second failure
                // propagates.
                try
                {
                    bitmap = Bitmap.createBitmap(bounds.getWidth(), 
                            bounds.getHeight(), tileSource.getBitmapConfig());
                }
                catch (OutOfMemoryError outOfMemory)
                {
                    System.gc();
                }
                if (bitmap == null)
                    bitmap = Bitmap.createBitmap(bounds.getWidth(),
                         bounds.getHeight(), tileSource.getBitmapConfig());

                // The new bitmap goes into the shared holder under this layer's hashCode.
                if (bitmap != null)
                    cacheBitmap(bitmap);
            }
        }

        if (bitmap != null)
            canvas = new Canvas(bitmap);
    }

    final void refreshTiles()
    {
        for (int i = 0; i < tiles.size(); i++)
            tiles.getTile(i).clearItems();
    }

    public Vector getSortedTiles(TileLayer2 layer)
    {
        Vector list = tiles.findTilesContaining(layer);

        if (list.size() > 1)
        {
            HeapSorter2.sort(list, new TileComparator(this));
        }

        return list;
    }

    /**
     * Drops references only; the shared bitmap stays in the holder.
     */
    public void release()
    {
        tileSource = null;

        if (tiles != null)
        {
            tiles.clear();
            tiles = null;
        }

        if (pendingTiles != null)
        {
            pendingTiles.clear();
            pendingTiles = null;
        }

        bounds = null;
        clipBounds = null;
        context = null;

        canvas = null;
        bitmap = null;
    }

    /**
     * scale is 2^level, so level 2 gives 4. initCanvas recomputes bounds first, so the clip clone
     * that follows matches them.
     */
    public void setZoom(int level)
    {
        zoom = level;
        scale = (1 << level);
        initCanvas();
        clipBounds = bounds.makeClone();
        tiles.setZoomLevel(level);
        pendingTiles.setZoomLevel(level);
    }

    public void setOffset(int x, int y)
    {
        offsetX = x;
        offsetY = y;
    }

    public void setListener(LayerUpdateListener l)
    {
        listener = l;
    }

    public void onTileEvent(MapLayer3 tileSource)
    {
    }

    public void setEnabled(boolean state)
    {
        enabled = state;
    }

    /**
     * Rebuilds the pending cache for the current view. At zoom 0 it carries content over from the
     * current tiles by transition or shift, then swaps the caches.
     */
    public void render(boolean invalidate, boolean animate, int scrollPos)
    {
        if (listener != null)
        {
            listener.onUpdateStart();
        }

        if (invalidate)
        {
            refreshTiles();
        }

        pendingTiles.rebuild(tileSource, getBounds(), offsetX, offsetY, width, height);

        if (zoom == 0)
        {
            if (tileSource.getProjection().isWrappedHorizontally() == true)
                (new ItemTransitionRenderer(this, tiles, pendingTiles)).update();
            else
                (new TileShifter(this, tileSource, tiles, pendingTiles))
                    .shift(animate, scrollPos);
        }

        // After the swap, the old current cache becomes next pass's pending cache, so nothing is
        // reallocated.
        TileCache2 tmp = tiles;
        tiles = pendingTiles;
        pendingTiles = tmp;

        if (listener != null)
            listener.onUpdateEnd();
    }

    /**
     * An empty cache, or one where no overlapping tile has missing items, counts as free.
     */
    public boolean isAreaFree(Rectangle r)
    {
        boolean isFree = true;

        for (int i = 0; i < tiles.size(); i++)
        {
            TileState tile = tiles.getTile(i);

            if ((tile.overlapsRect(r)) && (tile.hasMissingItems(false)))
            {
                isFree = false;
                break;
            }
        }

        return isFree;
    }

    public void onPause()
    {
    }

    public void setSize(int w, int h)
    {
        width = w;
        height = h;
    }

    public void updateTiles(TileLayer2 layer)
    {
        for (int i = 0; i < tiles.size(); i++)
        {
            tiles.getTile(i).removeItem(layer);
        }
    }

    public Canvas getCanvas()
    {
        return canvas;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    /**
     * When tileSource.getZoomIndex() is below the full height, it becomes the clip height.
     * clipBounds keeps that height until setZoom clones bounds again.
     */
    public Rectangle getBounds()
    {
        Rectangle area = bounds;
        int overviewMargin = tileSource.getZoomIndex();

        if (overviewMargin < bounds.getHeight())
        {
            clipBounds.setHeight(overviewMargin);
            area = clipBounds;
        }

        return area;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public TileCache2 getTiles()
    {
        return tiles;
    }

    /**
     * The holder records a single owner id, and this layer owns it when the id equals its
     * hashCode.
     */
    public boolean isOwner()
    {
        int id = AndroidMapHost.getBitmapHolder().getOwnerId();
        return hashCode() == id;
    }

    public void claim()
    {
        AndroidMapHost.getBitmapHolder().setOwnerId(hashCode());
    }

    public void reset()
    {
        tiles.invalidateAll();
        refreshTiles();
    }


    /**
     * At zoom above 0, tiles are checked with hasMissingItems(true). An empty cache gives false.
     */
    public boolean hasPendingTiles()
    {
        boolean isPending = true;
        boolean haveTiles = zoom > 0;

        for (int i = 0; i < tiles.size(); i++)
        {
            if (tiles.getTile(i).hasMissingItems(haveTiles))
                return isPending;
        }
        isPending = false;

        return isPending;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }
}
