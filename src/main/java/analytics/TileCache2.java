package analytics;

import com.evridor.common.data.Rectangle;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A cache to keep track of the attached tiles.
 * 
 */
public class TileCache2 {
    /**
     * Tiles are stored column by column: position = (column offset) * rows + (row offset).
     * reindexTiles writes each position into the tile's type.
     */
    private Vector tiles;

    /** Tiles indexed by file key. */
    private Hashtable tilesByKey;
    
    /**
     * Grows by tile count + 1 on every rebuild and returns to 0 only in reset().
     */
    private int maxTileValue;
    
    /**
     * The current relative zoom level.
     */
    private int zoomLevel = 0;
    
    /**
     * Always 2^zoomLevel. For example, zoom 3 gives scale 8.
     */
    private int scale = 1;
    
    public TileCache2() {
        reset();
    }

    private int squaredDistance(int x1, int y1, int x2, int y2) { 
        return((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
    }
    
    /**
     * Inverts distances so that tiles nearer the center get higher versions. Example: 4 tiles with
     * a largest distance of 200 give a step of 50, and maxTileValue goes from 0 to 5. A tile at
     * distance 100 gets 5 - 2 = 3, and one at distance 0 gets 5.
     */
    private void updateTileWeights(int maxTileVectorLength) {
        // update tiles based on their distance from the center of the map control
        int numCachedTiles = tiles.size();
        if (numCachedTiles == 0) {
            return;
        }
        
        int tileRefreshOrder = Math.max(1, maxTileVectorLength / numCachedTiles);
        maxTileValue = maxTileValue + numCachedTiles + 1;

        for(int i = 0; i < tiles.size(); i++) {
            TileState tileState = (TileState)tiles.elementAt(i);

            tileState.setVersion(maxTileValue - (tileState.getVersion() / tileRefreshOrder));
        }
    }
    
    private void reindexTiles() {
        for(int i = 0; i < tiles.size(); i++) {
            TileState tileState = (TileState) tiles.elementAt(i);
            tileState.setType(i);
            DebugLog2.log("updateTileList", tileState);
        }
    }
    
    public List getTilesByKey(final String _key) {
        return (List)tilesByKey.get(_key);
    }
    
    /**
     * Find the tiles that can take the given layer.
     * @param _layer The layer to check.
     * @return The matching tiles.
     */
    public Vector findTilesContaining(final TileLayer2 _layer) {
        Vector canAddList = new Vector();
        
        for (Iterator iter = tilesByKey.values().iterator(); iter.hasNext();) {
            List list = (List)iter.next();
            
            if (null != list && 0 < list.size()) {
                for (Iterator it = list.iterator(); it.hasNext();) {
                    TileState tileState = (TileState)it.next();
                    
                    if (null != tileState && tileState.canAddItem(_layer)) {
                        canAddList.addElement(tileState);
                    }
                }
            }
        }
        return canAddList;
    }
    
    //Cache operations
    
    public void clear() {
        // After clear(), reset() must run before any other method, because both collections are
        // null.
        tilesByKey = null;
        tiles = null;
    }

    public void setZoomLevel(int newZoomLevel) {
        zoomLevel = newZoomLevel;
        scale = 1 << zoomLevel;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
    
    
    /**
     * Update tile positions and generate new tiles as necessary.
     * @param mapControl The map control
     * @param aoi the current area of interest
     * @param tileCol the left-most tile column
     * @param tileRow the top-most tile row
     * @param centerX The X coordinate the tiles are weighted against
     * @param centerY The Y coordinate the tiles are weighted against
     */
    public void rebuild(TileMapControl mapControl, Rectangle aoi, int tileCol, int tileRow, int centerX, int centerY) {
        // tilesPerAxis = 2^relativeZoom bounds the wrapped x and y indices below.
        int relativeZoom = mapControl.getCurrentZoom() - zoomLevel;
        int tileDimension = mapControl.getTileSize() * scale;

        // Integer division drops partial tiles. For example, a width of 1000 with a tile dimension
        // of 256 gives 3 columns.
        int maxColumns = aoi.getWidth() / tileDimension;
        int maxRows = aoi.getHeight()/ tileDimension;
        
        int maxTileCol = tileCol + maxColumns;
        int maxTileRow = tileRow + maxRows;
        
        int tilesPerAxis = 1 << relativeZoom;

        // The key index is rebuilt from scratch on every call.
        tilesByKey.clear();
        
        //Recreate the tiles if map has resized since we last covered, or we were reset
        
        if (tiles.size() != maxColumns * maxRows) {
            // Tiles are reused only when the grid size is unchanged. Otherwise all are recreated.
            tiles.removeAllElements();
        }
        else {
            for(int i = 0; i < tiles.size(); i++) {
                ((TileState)tiles.elementAt(i)).reset();
            }
        }
        int tileIndex = 0;
        int maxTileVectorLength = 0;
        for (int i = tileCol; i < maxTileCol; i++) {
            for (int j = tileRow; j < maxTileRow; j++) {
                TileState nextTileState;
                if (tiles.size() >  tileIndex) {
                    nextTileState = (TileState)tiles.elementAt(tileIndex);
                }
                else {
                    nextTileState = new TileState(mapControl);
                    tiles.addElement(nextTileState);
                }
                
                nextTileState.setZ(relativeZoom);
                nextTileState.setScale(tileDimension);
                
                // Wraps the column into 0..tilesPerAxis-1. For example, -1 % 4 is -1, which the
                // next line turns into 3.
                int x = i % tilesPerAxis;
                if( x < 0 ) { x = x + tilesPerAxis; } // produces a mod function that works as expected, not like % which is remainder. (always +ve)
                nextTileState.setX(x); 
                // The span is the pixel offset from the area's left edge. The row span below is
                // the offset from its top.
                nextTileState.setSpanX((i - tileCol) * tileDimension);

                int y = j % tilesPerAxis;
                if( y < 0 ) { y = y + tilesPerAxis; }
                nextTileState.setY(y);
                nextTileState.setSpanY((j - tileRow) * tileDimension);
                
                // Squared distance from the given center to this tile's center. It is kept
                // squared, so it orders tiles without a square root.
                int tileOrder = squaredDistance(centerX, 
                                                centerY, 
                                                nextTileState.getSpanX() + (tileDimension/2), 
                                                nextTileState.getSpanY() + (tileDimension/2));
                nextTileState.setVersion(tileOrder);

                maxTileVectorLength = Math.max(nextTileState.getVersion(), maxTileVectorLength);
                tileIndex++;
                // Several tiles share one key when the grid wraps past tilesPerAxis.
                List tilesWithSameKey = (List)tilesByKey.get(nextTileState.getKey());
                if( tilesWithSameKey == null) {
                    tilesWithSameKey = new ArrayList();
                }
                tilesWithSameKey.add(nextTileState);
                tilesByKey.put(nextTileState.getKey(), tilesWithSameKey);
            }
        }

        DebugLog2.logString("updateTileList", "");
        
        // Runs only after every tile is placed, because the weights depend on the largest
        // distance.
        updateTileWeights(maxTileVectorLength);
        
        reindexTiles();
    }

    /**
     * Get the 'tile'th tile
     * @param _tile
     * @return The tile. Should not be modified.
     */
    public TileState getTile(final int _tile) {
        return (TileState)tiles.elementAt(_tile);
    }

    /**
     * Reset the tile list and the key index.
     */
    public void reset() {
        tiles = new Vector();
        tilesByKey = new Hashtable();
        maxTileValue = 0;
    }

    /**
     * Get count of tile.
     * @return The count
     */
    public int size() {
        return tiles.size();
    }

    /**
     * Invalidate all tiles. Mark as needing refresh.
     */
    public void invalidateAll() {
        for (int i = 0; i < tiles.size(); i++) {
            ((TileState)tiles.elementAt(i)).setDirty(true);
        }
    }

    /**
     * @return Returns the ordered vector of tiles.
     */
    public Vector getTileList() {
        return tiles;
    }


}
