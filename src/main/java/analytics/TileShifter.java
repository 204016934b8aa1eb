package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Enumeration;
import java.util.Hashtable;

import junit.framework.Assert;

/**
 * Shifts the contents of the display buffer from a previous tile set to a current one. The shifter matches keys in the
 * two tile sets, copies the items and draws the associated content of moved tiles.
 *
 */
public class TileShifter {

    private static String TAG = "TileShifter";

    // The two collections.
    private TileCache2 sourceTiles;
    private TileCache2 targetTiles;

    // A lookup of keys to indices in the target collection to speed up locating matches.
    private Hashtable indexByName;

    // An indicator of whether the source is iterated forwards or reverse.
    private int sortOrder;

    // The control that provides the projection and the off-screen tile.
    private TileMapControl tileSource;

    // The table of matching indices in the source and target.
    private PairList tileMatches;

    // The layer that provides the canvas and bitmap used for drawing.
    private TileLayer canvasHolder;

    // Space for prebuilding the paint regions.
    private Rect srcRect;
    private Rect dstRect;

    // Our painting object.
    private Paint paint;

    /**
     * Creates a new tile shifter
     *
     * @param bitmapHolder the layer that provides the canvas and bitmap to draw with.
     * @param bitmapSource the component that provides the off-screen tile.
     * @param previousTiles the tiles in the most recent rendering of the display.
     * @param currentTiles the tiles in the freshly generated display list.
     */
    public TileShifter(TileLayer bitmapHolder, TileMapControl bitmapSource, TileCache2 previousTiles,
            TileCache2 currentTiles) {

        tileSource = bitmapSource;
        sourceTiles = previousTiles;
        targetTiles = currentTiles;
        canvasHolder = bitmapHolder; 

        // Initialize the cached bounds holders.
        srcRect = new Rect();
        dstRect = new Rect();

        // Make the painter.
        paint = new Paint();
    }

    /**
     * Builds an index of keys to positions in the destination collection to support fast lookup of elements.
     */
    private void buildIndex() {
        // Rebuilt on every shift. When two target tiles share a key, the later index wins.
        indexByName = new Hashtable();

        // Insert the name of each tile in the collection, mapping it back to the collection index.
        TileState target;
        for (int i = 0; i < targetTiles.size(); i++) {
            target = targetTiles.getTile(i);

            // Use the keys from the tiles.
            String name = target.getKey();
            Integer index = new Integer(i);
            indexByName.put(name, index);
        }
    }

    /**
     * Fills a square area by repeating a bitmap.
     *
     * @param canvas the canvas to accept the tiles.
     * @param left the left location where the square starts.
     * @param top the top location where the square starts.
     * @param size the size of the square to fill.
     * @param tile the tile to duplicate through the output.
     */
    private void tileBitmap(Canvas canvas, int left, int top, int size, Bitmap tile) {
        // Establish the repeat increments.
        int xShift = tile.getWidth();
        // Width and height must be positive, or the loops never advance.
        int yShift = tile.getHeight();

        // Fill the full area indicated for the output.
        int rightX = left + size;
        int bottomY = top + size;

        // Limit the output to the square.
        canvas.save();
        canvas.clipRect(left, top, rightX, bottomY);

        // Cycle over all the cells, allowing for partial output on the right.
        for (int x = left; x < rightX; x += xShift) {
            // Iterate over the rows, allowing for partial output on the bottom.
            for (int y = top; y < bottomY; y += yShift) {
                // The last column and row are clipped to the square: size 256 with a 100-pixel tile
                // draws at offsets 0, 100 and 200, cut off at 256.
                canvas.drawBitmap(tile, x, y, null);
            }
        }
        canvas.restore();
    }

    /**
     * Determines whether the specified tile can be shifted, by looking it up in the overall index.
     * 
     * @param source the source tile to move.
     * @param sourcePosition the index of the source tile.
     * @param scoreboard the collection of index-to-index pairs used to record the positional mapping.
     */
    private void markTile(TileState source, int sourcePosition, PairList scoreboard) {
        // Only tiles with content can be shifted.
        if (source.hasChanges()) {
            // Try to find this tile name in the destination index.
            String name = source.getKey();
            // Only source tiles with content reach this lookup, so copyTile's assertion holds for
            // every recorded pair.
            Integer targetPosition = (Integer) indexByName.get(name);

            // If it is present, mark the pairing.
            if (targetPosition != null) {
                // A pair that is already recorded flags the tile instead of recording it again.
                if (tileSource.getProjection().isWrappedHorizontally() && scoreboard.contains(sourcePosition,
                        targetPosition.intValue())) {
                    source.setFlagged(true);
                } else {
                    tileMatches.insert(sourcePosition, targetPosition);
                }
            }
        }
    }

    /**
     * Propagates the contents of one tile to another.
     *
     * @param sourceTile the source object.
     * @param targetTile the destination object.
     */
    private void copyTile(TileState sourceTile, TileState targetTile) {
        // The source tile must have content.
        Assert.assertTrue(sourceTile.hasChanges());
        // junit's Assert throws AssertionFailedError above if the tile has no content.
        targetTile.copyFrom(sourceTile);
    }

    /**
     * Walks the existing tiles and records the matches in the new tile set. The sort order decides whether the existing
     * tiles are walked forward or in reverse.
     */
    private void assignTiles() {
        // Allocate the lookup table.
        tileMatches = new PairList();

        // The walk order decides which source tiles reach markTile, and so tileMatches, first.
        if (sortOrder == 1) {
            // Iterate over the display list in reverse order.
            for (int i = sourceTiles.size() - 1; i >= 0; i--) {
                markTile(sourceTiles.getTile(i), i, tileMatches);
            }
        } else {
            // Iterate over the display list in forward order.
            for (int i = 0; i < sourceTiles.size(); i++) {
                markTile(sourceTiles.getTile(i), i, tileMatches);
            }
        }
    }

    /**
     * Draws the area of the source tile from the layer bitmap onto the area of the destination tile.
     *
     * @param source the tile whose area is read from the bitmap.
     * @param destination the tile whose area is drawn.
     */
    private void drawTile(TileState source, TileState destination) {
        Canvas canvas = canvasHolder.getCanvas();

        // Ignore this request if the bitmap or canvas is not available.
        Bitmap bitmap = canvasHolder.getBitmap();
        // Returns without drawing when either is missing; the items already copied stay.
        if (bitmap == null || canvas == null) {
            return;
        }

        // Set up the change in location and scale for these tiles.
        srcRect.set(source.getSpanX(), source.getSpanY(), source.getSpanX() + source.getScale(), source.getSpanY()
                + source.getScale());
        // Each rectangle is a square of side scale at the span origin: spanX 256, spanY 0 and
        // scale 256 give (256, 0, 512, 256). The source area is read from the layer bitmap.
        dstRect.set(destination.getSpanX(), destination.getSpanY(), destination.getSpanX() + destination.getScale(),
                destination.getSpanY() + destination.getScale());

        // Render the bitmap onto the target.
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
    }

    /**
     * Copies the content of each matched tile onto its new tile, and redraws the tiles whose position changed.
     */
    private void drawMatches() {
        // Cycle over each matched tile.
        Enumeration matches = tileMatches.elements();
        while (matches.hasMoreElements()) {
            PairNode matchPair = (PairNode) matches.nextElement();

            TileState source = sourceTiles.getTile(matchPair.first);
            TileState target = targetTiles.getTile(matchPair.second);

            // Copy the items to the new tile.
            copyTile(source, target);
            // Content is always copied, but only pairs whose indexes differ are redrawn.
            if (matchPair.first != matchPair.second) {
                drawTile(source, target);
            }
        }
    }

    /**
     * Iterates over all the target tiles and clears the items of the flagged ones.
     */
    private void releaseTiles() {
        TileState candidate;
        for (int i = 0; i < targetTiles.size(); i++) {
            candidate = targetTiles.getTile(i);
            // Only target tiles are checked here, while markTile sets the flag on source tiles.
            if (candidate.isFlagged()) {
                candidate.clearItems();
            }
        }
    }

    /**
     * Fills the tiles that have no content, by repeating the off-screen tile or, if there is none, with white.
     */
    private void fillEmpty() {
        // Get the off-screen tile, if there is one.
        Bitmap sourceTile = tileSource.getOffScreenTile();

        // If there is no canvas, nothing can be drawn.
        Canvas target = canvasHolder.getCanvas();
        // Without a canvas nothing is filled, even when fill was requested.
        if (target == null) {
            return;
        }

        // Test each tile in the target.
        for (int i = 0; i < targetTiles.size(); i++) {
            TileState tile = targetTiles.getTile(i);

            // If the tile already has content, we should skip it. This pass only applies to empty tiles.
            if (tile.hasChanges()) {
                continue;
            }

            // Tiles are filled with white when there is no off-screen tile; otherwise that tile is
            // repeated across them.
            if (sourceTile == null) {
                // If there is no bitmap to tile, fill the tile with white.
                paint.setColor(Color.WHITE);
                target.drawRect(tile.getSpanX(), tile.getSpanY(), tile.getSpanX() + tile.getScale(), tile.getSpanY()
                        + tile.getScale(), paint);
            } else {
                // Tile the off-screen bitmap.
                tileBitmap(target, tile.getSpanX(), tile.getSpanY(), tile.getScale(), sourceTile);
            }
        }
    }

    /**
     * Shifts the tiles by matching lists and carrying over the content of matched tiles.
     *
     * @param fill if true, fill in any empty tiles afterwards.
     * @param order 1 to walk the previous tiles in reverse order, otherwise forward.
     */
    public void shift(boolean fill, int order) {
        // The tile lists have to be the same size.
        if (sourceTiles.size() != targetTiles.size()) {
            // Mismatched sizes leave everything untouched, including the fill.
            return;
        }

        // 1 walks the previous tiles in reverse; any other value walks them forward.
        sortOrder = order;

        // Build a new key index.
        buildIndex();

        // Figure out which tiles may be moved.
        assignTiles();

        // Copy and draw the matched tiles.
        drawMatches();

        // Clear the flagged tiles.
        releaseTiles();

        // If we are to fill in the places with no real content, then do so.
        if (fill) {
            // The steps run in this order: the index must exist before matching, copying comes
            // before clearing flagged tiles, and fill comes last so it covers only tiles still
            // without content.
            fillEmpty();
        }
    }

}
