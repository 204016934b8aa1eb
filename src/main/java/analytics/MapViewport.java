/*
 * Maps a scroll position onto a TileLayer's bitmap and composites the visible part into a buffer
 * the size of the view. The viewport center is kept in the tile layer's width and height (setSize,
 * getWidth, getHeight). scrollTo aligns a world position to whole tiles and sets that center,
 * while scrollBy shifts the center and moveCenter replaces it. After each move, refresh recomputes
 * the edge flags, the source tileRect, the destination screenRect, and the edgeRect of screen not
 * covered by tiles. renderBitmap copies tileRect to screenRect over a background fill, then lets
 * the host draw its layers.
 */
package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Rectangle;

import java.util.Vector;

public class MapViewport {

    private TileMapControl     host;

    private Bitmap             buffer;
    private TileLayer          tileLayer;
    /**
     * Bit set of FLAG_ values naming the sides where the view reaches past the tile bounds.
     * FLAG_NONE means the view lies fully inside.
     */
    private byte               edgeFlags;
    private int                zoom      = 0;
    private int                scale     = 1;
    private int                panState  = PAN_NONE;
    private Paint              paint     = new Paint();
    /**
     * Source area inside the tile bitmap. screenRect is the same-sized destination in the view,
     * and refresh rewrites both in place, so the getters return live objects.
     */
    private Rect               tileRect;
    private Rect               screenRect;
    private Rect               edgeRect;

    public static final byte   FLAG_NONE = 0;
    public static final byte   FLAG_RIGHT = 1;
    public static final byte   FLAG_LEFT = 2;
    public static final byte   FLAG_TOP = 4;
    public static final byte   FLAG_BOTTOM = 8;

    public static final int    PAN_NONE  = 0;
    public static final int    PAN_RIGHT = 1;
    public static final int    PAN_LEFT  = 2;

    public MapViewport(LTKContext context, TileMapControl source) {
        host = source;
        tileLayer = new TileLayer(context, host);
        tileRect = new Rect();
        screenRect = new Rect();
        edgeRect = new Rect();
    }

    private int getBottomMargin() {
        return host.getZoomIndex() - host.getProjection().getCenterY() - (getBounds().getHeight() - getCenterY());
    }

    /**
     * Clips the view rectangle, placed at its left and top edge, to the bounds. Example: with
     * bounds width 512, view width 480 and left edge -40, tw2 becomes 440 and x becomes 0.
     * tileRect then spans 0..440, and screenRect starts at clip 40 and ends at 480.
     */
    private void updateRects() {
        Rectangle r1 = getBounds();
        Rectangle r2 = host.getViewport();
        int th = r2.getHeight();
        int tw = r2.getWidth();
        int x = getLeftEdge();
        int y = getTopEdge();
        int th2 = host.getProjection().isViewLargerThanWorld() ? r1.getHeight() : th;
        int tw2 = tw;
        int w = r1.getWidth();
        int h = r1.getHeight();
        if (x < 0) {
            tw2 += x;
            x = 0;
        } else if (x + tw2 > w) {
            tw2 = w - x;
        }
        if (y < 0) {
            if (!host.getProjection().isViewLargerThanWorld())
                th2 += y;
            else if (th2 - y > th) {
                th2 = th + y;
            }
            y = 0;
        } else if (y + th2 > h) {
            th2 = h - y;
        }
        tileRect.set(x, y, x + tw2, y + th2);
        int sx = getLeftClip();
        int sy = getTopClip();
        screenRect.set(sx, sy, sx + tileRect.width(), sy + tileRect.height());
    }

    /**
     * Builds, in view coordinates, the band beside screenRect on the flagged side. A top or bottom
     * flag wins and spans the full width; with a left or right flag also set, the band stretches
     * to the opposite view border. Otherwise the band covers screenRect's height to its left or
     * right, and left wins if both are set.
     */
    private void updateEdgeRect() {
        if (edgeFlags == FLAG_NONE) {
            edgeRect.setEmpty();
            return;
        }
        Rectangle r1 = host.getViewport();
        int left = 0, top = 0, right = 0, bottom = 0;
        if ((edgeFlags & FLAG_TOP) != 0) { //top edge
            right = r1.getWidth();
            top = screenRect.top - getTopMargin();
            if (top < 0) top = 0;
            if ((edgeFlags & (FLAG_LEFT | FLAG_RIGHT)) != 0) {  //left or right
                bottom = r1.getHeight();
            } else {
                bottom = screenRect.top;
            }
        } else if ((edgeFlags & FLAG_BOTTOM) != 0) { //bottom edge
            right = r1.getWidth();
            bottom = screenRect.bottom + getBottomMargin();
            if (bottom > r1.getHeight()) bottom = r1.getHeight();
            if ((edgeFlags & (FLAG_LEFT | FLAG_RIGHT)) != 0) {  //left or right: top stays at 0
            } else {
                top = screenRect.bottom;
            }
        } else {
            if ((edgeFlags & FLAG_LEFT) != 0) {
                right = screenRect.left;
            } else if ((edgeFlags & FLAG_RIGHT) != 0) {
                left = screenRect.right;
                right = r1.getWidth();
            }
            top = screenRect.top;
            bottom = top + screenRect.height();
        }
        edgeRect.set(left, top, right, bottom);
    }

    /**
     * Splits pt into a tile index and an in-tile remainder, chooses the layer's tile origin, and
     * sets the center relative to that origin. Example: tile size 256, scale 1, pt (700, 300),
     * bounds 1024 x 768, current zoom 3 above zoom. This gives x=2, y=1, remainder (188, 44),
     * width 4, height 3, both margins 2, ox=1, oy=0 and maxY 8, so the row limit is 5. oy then
     * falls in the last branch, giving offset (1, 0) and center (444, 300).
     */
    private void alignToTiles(int[] pt) {
        int x, y;
        int[] offset = new int[2];
        int diffX, diffY;
        int margX, margY;
        int maxX, maxY;
        int ox, oy;
        int width, height;
        int tileOffsetY;
        int ts = host.getTileSize() * scale;

        x = pt[0] / ts;
        y = pt[1] / ts;
        offset[0] = x * ts;
        offset[1] = y * ts;
        diffX = pt[0] - offset[0];
        diffY = pt[1] - offset[1];
        // Number of tiles across the world at this level, used to wrap columns and to clamp rows.
        // Columns wrap by one world width, so ox -1 with maxX 8 becomes 7.
        maxX = maxY = 1 << (host.getCurrentZoom() - zoom);
        Rectangle r1 = getBounds();
        int w = r1.getWidth();
        int h = r1.getHeight();
        width = w / ts;
        height = h / ts;
        margX = (width % 2 == 0) ? width / 2 : width / 2 + 1;
        margY = (height % 2 == 0) ? height / 2 : height / 2 + 1;
        ox = x - margX + 1;
        oy = y - margY + 1;
        if (ox < 0) ox += maxX;
        else if (ox >= maxX) ox -= maxX;
        // split the vertical position into a clamped tile row offset and the rows left over
        tileOffsetY = maxY - height;
        // A row above the world leaves oy negative with offset 0. A row past the limit keeps the
        // offset at the limit and leaves the excess in oy: for example, oy 7 with limit 5 leaves
        // oy 2.
        if (oy < 0) {
            tileOffsetY = 0;
        } else if (oy > tileOffsetY) {
            oy -= tileOffsetY;
        } else {
            tileOffsetY = oy;
            oy = 0;
        }
        tileLayer.setOffset(ox, tileOffsetY);
        tileLayer.setSize(diffX + (margX - 1) * ts, diffY + (oy + (margY - 1)) * ts);
    }

    /**
     * scrollTo calls this before alignToTiles, so it judges the left edge of the old center. The
     * result reaches the tile layer through applyScrollState.
     */
    private void updatePanState() {
        int x = getLeftEdge();
        if (x < 0) {
            panState = PAN_LEFT;
        } else if (x > getBounds().getWidth() - host.getViewport().getWidth()) {
            panState = PAN_RIGHT;
        } else {
            panState = PAN_NONE;
        }
    }

    /**
     * updateEdgeRect reads both edgeFlags and screenRect, so it must run after the other two.
     */
    private void refresh() {
        updateEdgeFlags();
        updateRects();
        updateEdgeRect();
    }

    /**
     * The horizontal flags compare half the view width around centerX with 0 and with the bounds
     * width. Vertically, a view larger than the world is flagged only when its center lies outside
     * 0..h. Otherwise a side is flagged when the view crosses it and that side's margin is
     * positive, or when the projection's center Y is below 0 or above the zoom index.
     */
    private void updateEdgeFlags() {
        int w, h, diffX, diffY;
        edgeFlags = 0;
        Rectangle r1 = getBounds();
        Rectangle r2 = host.getViewport();
        int cx = getCenterX();
        diffX = r2.getWidth() / 2;
        w = r1.getWidth();
        if (cx - diffX < 0) {
            edgeFlags |= FLAG_LEFT;
        } else if (cx + diffX > w) {
            edgeFlags |= FLAG_RIGHT;
        }
        int cy = getCenterY();
        h = r1.getHeight();
        if (host.getProjection().isViewLargerThanWorld()) {
            if (cy < 0) {
                edgeFlags |= FLAG_TOP;
            } else if (cy > h) {
                edgeFlags |= FLAG_BOTTOM;
            }
        } else {
            diffY = r2.getHeight() / 2;
            int maxY = host.getZoomIndex();
            int nc = host.getProjection().getCenterY();
            if ((cy - diffY < 0 && getTopMargin() > 0) || nc < 0) {
                edgeFlags |= FLAG_TOP;
            } else if ((cy + diffY > h && getBottomMargin() > 0) || nc > maxY) {
                edgeFlags |= FLAG_BOTTOM;
            }
        }
    }

    private int getTopMargin() {
        return host.getProjection().getCenterY() - getCenterY();
    }

    public Rectangle getBounds() {
        return tileLayer.getBounds();
    }

    public Vector getItems(TileLayer2 layer) {
        return tileLayer.getSortedTiles(layer);
    }

    /**
     * Draws the last composited buffer onto the tile canvas, scaled about center, then resets the
     * tile layer. It does nothing unless both the tile bitmap and the buffer exist. Example: scale
     * 2 and center[0] 100 translate by leftEdge - 100, so buffer x 100 still lands at leftEdge +
     * 100.
     */
    public void drawScaled(float scale, int[] center) {
        if (getBitmap() != null && buffer != null) {
            Canvas c = getCanvas();
            host.onResume();
            c.save();
            Matrix matrix = c.getMatrix();
            matrix.reset();
            matrix.postScale(scale, scale);
            int cx = getLeftEdge() + (int) ((1.0F - scale) * center[0]);
            int cy = getTopEdge() + (int) ((1.0F - scale) * center[1]);
            matrix.postTranslate(cx, cy);
            c.setMatrix(matrix);
            c.drawBitmap(buffer, 0, 0, new Paint());
            c.restore();
            redraw();
        }
    }

    public void setZoom(int z) {
        zoom = z;
        scale = 1 << z;
        tileLayer.setZoom(z);
    }

    /**
     * Adds the offset to the stored center, whereas moveCenter sets the center outright. Both then
     * refresh the derived rectangles.
     */
    public void scrollBy(int x, int y) {
        int tx = tileLayer.getWidth() + x;
        int ty = tileLayer.getHeight() + y;
        tileLayer.setSize(tx, ty);
        refresh();
    }

    public void setCallback(LayerUpdateListener callback) {
        tileLayer.setListener(callback);
    }

    /**
     * Reallocates the buffer only when it is missing or its size differs from the view. An
     * OutOfMemoryError is swallowed and leaves buffer null, and the method then returns without
     * drawing.
     */
    public void renderBitmap(boolean withLayers) {
        Rectangle viewSize = host.getViewport();
        try {
            if (buffer == null) {
                buffer = Bitmap.createBitmap(viewSize.getWidth(), viewSize.getHeight(), host.getBitmapConfig());
            } else if (buffer.getHeight() != viewSize.getHeight()
                            || buffer.getWidth() != viewSize.getWidth()) {
                buffer.recycle();
                buffer = null;
                buffer = Bitmap.createBitmap(viewSize.getWidth(), viewSize.getHeight(), host.getBitmapConfig());
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        Bitmap img = getBitmap();
        if (img == null || buffer == null) return;
        Canvas mapBuffer = new Canvas(buffer);
        // The whole buffer is filled first so that any area outside screenRect shows the fill
        // rather than old pixels.
        paint.setColor(0xffded6d5);
        Rect r = new Rect(0, 0, buffer.getWidth(), buffer.getHeight());
        mapBuffer.drawRect(r, paint);
        Rect src = tileRect;
        Rect dst = screenRect;
        mapBuffer.drawBitmap(img, src, dst, paint);
        if (withLayers) {
            host.drawLayers(mapBuffer, viewSize, false, false);
        }
    }

    public void applyScrollState(boolean incremental, boolean immediate) {
        tileLayer.render(incremental, immediate, panState);
    }

    public void scrollTo(int[] position) {
        updatePanState();
        alignToTiles(position);
        refresh();
    }

    public boolean containsRect(Rectangle rect) {
        return tileLayer.isAreaFree(rect);
    }

    public Rect getTileRect() {
        return tileRect;
    }

    public void removeListener(TileLayer2 requester) {
        tileLayer.updateTiles(requester);
    }

    public void moveCenter(int x, int y) {
        tileLayer.setSize(x, y);
        refresh();
    }

    public Rect getScreenRect() {
        return screenRect;
    }

    public Rect getEdgeRect() {
        return edgeRect;
    }

    /**
     * Counts the view pixels left of the bounds: a left edge of -40 gives 40, and any edge at or
     * right of 0 gives 0.
     */
    public int getLeftClip() {
        int x = getLeftEdge();
        return x < 0 ? -x : 0;
    }

    public int getTopClip() {
        int y = getTopEdge();
        return y < 0 ? -y : 0;
    }

    public int getCenterX() {
        return tileLayer.getWidth();
    }

    public int getCenterY() {
        return tileLayer.getHeight();
    }

    public int getLeftEdge() {
        return getCenterX() - host.getViewport().getWidth() / 2;
    }

    public int getTopEdge() {
        return getCenterY() - host.getViewport().getHeight() / 2;
    }

    public boolean hasPendingTiles() {
        return tileLayer.hasPendingTiles();
    }

    public void redraw() {
        tileLayer.reset();
    }

    public Canvas getCanvas() {
        return tileLayer.getCanvas();
    }

    public Bitmap getBitmap() {
        return tileLayer.getBitmap();
    }

    /**
     * Methods that reach tileLayer or host fail after this, so it must be the last call.
     */
    public void release() {
        if (tileLayer != null) {
            tileLayer.release();
            tileLayer = null;
        }
        host = null;
        tileRect = null;
        screenRect = null;
        edgeRect = null;
        buffer = null;
    }

    public void onIdle() {

    }

    public TileCache2 getTileSource() {
        return tileLayer.getTiles();
    }

    public Bitmap getBuffer() {
        return buffer;
    }

    public boolean isOwner() {
        return tileLayer.isOwner();
    }

    public void claim() {
        tileLayer.claim();
    }

    public boolean hasEdges() {
        return edgeFlags != FLAG_NONE;
    }

    public byte getEdgeFlags() {
        return edgeFlags;
    }
}
