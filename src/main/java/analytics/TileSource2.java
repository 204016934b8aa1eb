/*
 * Loads a tile for a TableProvider either directly or through loadTileAsync with a TileCallback;
 * it can cancel a tile, close, and expose its cache.
 */
package analytics;

public interface TileSource2 {

    ResourceSource loadTile(TableProvider tok);

    NamedValue2 getTileCache();
    
    void loadTileAsync(TableProvider tok, TileCallback cb);

    void close();

    void cancelTile(TableProvider tok);


}
