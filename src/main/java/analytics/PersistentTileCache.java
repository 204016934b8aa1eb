package analytics;

/**
 * Tile cache backed by local storage.
 */
public class PersistentTileCache implements LayerDataSource
{
  LocalStorage store;
  
  private ErrorLogger logger = Log2.createTrace(67108864L);
  
  /**
   * Construction clears the store before setting the revision, so no earlier tiles survive a new
   * cache.
   */
  public PersistentTileCache(LocalStorage db, int revision)
  {
    this.store = db;
    this.store.clear();
    store.setVersion(revision);
  }

  /**
   * Retrieves information for given key
   * @param key tile key
   * @return the tile or return null if key is not found
   */
  public CachedTile2 getItem (String key)
  {
    // Store errors are logged and treated like a missing key.
    try
    {
      byte[] data = store.get(key);
      
      if (data != null)
      {
        logger.debug("PersistentTileCache.get hit");      
        return new CachedTile2 (key, data);
      }
    }
    catch (WrappedException ex)
    {
      logger.logError(ex);
    }
    
    return null;
  }
  
  public void clear ()
  {
    store.flush();  
  }
  
  /**
   * Stores a tile in the cache
   * @param tile tile
   */
  public void addItem (CachedTile2 tile)
  {
    // Failures are logged and the tile is dropped. Tile data must be a byte array or the cast
    // throws.
    try
    {
      logger.debug("PersistentTileCache.put " );
      store.put(tile.key, (byte[])tile.value);
    }
    catch (WrappedException ex)
    {
      logger.logError(ex);
    }
  }

  public void release ()
  {
    store.close();
  }

  public void flush ()
  {
  }
}
