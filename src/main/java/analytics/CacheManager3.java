/*
 * Two-level cache of named values: a bounded in-memory layer sits in front of a persistent store
 * chosen at construction. get checks memory first, then, under the persistent lock, checks memory
 * again and falls back to the store, copying hits into memory. put writes to either layer
 * depending on its flags. Methods that touch both layers lock the persistent cache first and the
 * memory cache inside it, and keeping that one order prevents them from deadlocking against each
 * other.
 */
package analytics;

public class CacheManager3
{
  private static final int DEFAULT_CAPACITY = 121;
  private ErrorLogger log = Log2.createTrace(67108864L);
  private final LayerDataSource memCache;
  private final LayerDataSource persistentCache;

  public CacheManager3()
  {
    // Setting 17 sizes the memory cache and setting 24 sizes the persistent one, with -1 meaning
    // unset; with both unset, memory holds 121 and the store 242.
    int capacity = SdkRuntime.getInstance().getIntSetting(17);

    if (capacity == -1) {
      capacity = DEFAULT_CAPACITY;
    }

    int dbCapacity = SdkRuntime.getInstance().getIntSetting(24);

    if (dbCapacity == -1) {
      dbCapacity = capacity * 2;
    }

    // A capacity of 0 replaces the memory layer with a no-op source, so every get goes on to the
    // persistent store.
    if (capacity == 0) {
      this.memCache = new NoOpListener2();
    }
    else {
      this.memCache = new MemCache(new DistanceSorter(), capacity);
    }

    this.persistentCache = createStore(dbCapacity);
  }

  /**
   * Uses a PersistentTileCache over the LocalStorage from getFeatureFlags; when that is null it
   * opens the named FileCache and picks PersistentCache for a BlobStore backend, otherwise
   * DBCache.
   */
  private LayerDataSource createStore(int capacity) {
    LayerDataSource store = null;
    LocalStorage rms = SdkRuntime.getInstance().getFeatureFlags();

    if (rms != null) {
      store = new PersistentTileCache(rms, capacity);
    }

    if (store == null) {
      FileCache fc = FileCache.open("comnimtm", true);

      if ((fc.getStore() instanceof BlobStore))
        store = new PersistentCache(capacity, fc);
      else {
        store = new DBCache(capacity, fc);
      }
    }
    return store;
  }

  public Object getFromMemory(String name) {
    Object result = null;
    synchronized (this.memCache) {
      CachedTile2 gtc = this.memCache.getItem(name);
      if (gtc != null) {
        if (SdkConfig2.enableSearch)
          this.log.debug("From MemCache: " + name);
        result = gtc.value;
      }
    }
    return result;
  }

  /**
   * Flushes both layers; clearCaches instead clears memory, and flushAll clears memory and
   * releases the store.
   */
  public void clearAll() {
    synchronized (this.persistentCache) {
      synchronized (this.memCache) {
        this.memCache.flush();
      }

      this.persistentCache.flush();
    }
  }

  /**
   * memOnly true keeps the tile out of memory and marks it skipMemory so get will not promote it
   * later; only ttl 0 writes to the persistent store, so memOnly with a nonzero ttl stores the
   * tile in neither layer.
   */
  public void put(String name, Object value, long ttl, boolean memOnly) {
    CachedTile2 tile = new CachedTile2(name, value);
    tile.ttl = ttl;
    tile.skipMemory = memOnly;

    synchronized (this.persistentCache) {
      if (!memOnly) {
        synchronized (this.memCache) {
          this.memCache.addItem(tile);
        }
      }
      if (ttl == 0L) {
        this.persistentCache.addItem(tile);
      }
    }

    if (SdkConfig2.enableMaps)
    {
      NetworkStats stats = NetworkStats.getInstance();
      StatsReporter.report(stats.bytesReceived + stats.bytesSent, stats.bytesReceived, stats.bytesSent, stats.connections, stats.retries + stats.errors);
    }
  }

  /**
   * With purge false the persistent store is only flushed, not emptied.
   */
  public void clearCaches(boolean purge)
  {
    synchronized (this.persistentCache) {
      synchronized (this.memCache) {
        this.memCache.clear();
      }
      if (purge)
        this.persistentCache.clear();
      else {
        this.persistentCache.flush();
      }
    }

    if (SdkConfig2.enableMaps)
    {
      NetworkStats stats = NetworkStats.getInstance();
      StatsReporter.report(stats.bytesReceived + stats.bytesSent, stats.bytesReceived, stats.bytesSent, stats.connections, stats.retries + stats.errors);
    }
  }

  public Object get(String name)
  {
    Object result = getFromMemory(name);

    if (result == null) {
      synchronized (this.persistentCache) {
        // Check memory again now that the persistent cache lock is held
        result = getFromMemory(name);
        if (result == null) {
          if (SdkConfig2.enableSearch)
            this.log.debug("Cache get trying db");

          CachedTile2 gtc = this.persistentCache.getItem(name);

          if ((SdkConfig2.enableSearch) && (gtc != null))
            this.log.debug("From PersistentCache: " + name);

          // Items stored with skipMemory stay only in the persistent layer; others are promoted so
          // the next lookup is answered by getFromMemory without taking the persistent lock.
          if ((gtc != null) && (!gtc.skipMemory)) {
            synchronized (this.memCache) {
              this.memCache.addItem(gtc);
            }
          }
          // Null when neither layer holds the name.
          result = gtc != null ? gtc.value : null;
        }
      }
    }

    return result;
  }

  /**
   * Empties memory and releases the persistent store. Entries already in the store are left
   * untouched.
   */
  public void flushAll()
  {
    synchronized (this.persistentCache) {
      synchronized (this.memCache) {
        this.memCache.clear();
      }

      this.persistentCache.release();
    }
  }
}
