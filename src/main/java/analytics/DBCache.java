/*
 * Keeps tiles as records in a FileCache and uses a fixed-capacity CircularBufferCache to map each
 * key to its record position, so a lookup reads and decodes only the record it finds. The
 * constructor rebuilds that index from the stored records; getItem and addItem then go through the
 * index to the store. When the index is full, addItem reuses the oldest entry's position for the
 * new tile. Store errors caught here are logged, not rethrown, and when navigation or maps are
 * enabled, capacity and size are reported to NetworkStats.
 */
package analytics;

public class DBCache implements LayerDataSource {
    private ErrorLogger logger;
    private FileCache store;
    private CircularBufferCache index;
    private RouteErrorListener evictionListener;

    public DBCache(int capacity, FileCache store) {
        this.logger = Log2.createTrace(67108864L);
        this.store = store;
        this.index = new CircularBufferCache(capacity);
        this.evictionListener = null;
        // The index is filled before the other constructor sets the eviction listener, but
        // loadEntries never notifies it.
        loadEntries();
        if (SdkConfig2.enableNavigation || SdkConfig2.enableMaps) {
            NetworkStats.getInstance().cacheCapacity = capacity;
        }
    }

    public DBCache(int capacity, FileCache store, RouteErrorListener evictionListener) {
        this(capacity, store);
        this.evictionListener = evictionListener;
    }

    /**
     * Rebuilds the index from records already in the store. With a cursor, each record id it
     * yields becomes the index position. Without one, ids 1 to getRecordCount are read and each
     * decoded tile's own recordId is used. Null or empty records are skipped. Any exception ends
     * the scan and is logged, leaving whatever was indexed so far.
     */
    private void loadEntries() {
        try {
            ProgressSource cursor = this.store.openCursor(null);
            if (cursor != null) {
                while (cursor.isComplete()) {
                    int recordId = cursor.getProgress();
                    byte[] data = this.store.readRecord(recordId);
                    if (data != null && data.length > 0) {
                        CachedTile2 tile = EntryCodec.deserialize(data);
                        this.index.put(recordId, tile.key);
                    }
                }
            } else {
                int recordCount = this.store.getRecordCount();
                for (int i = 1; i <= recordCount; i++) {
                    byte[] data = this.store.readRecord(i);
                    if (data != null && data.length > 0) {
                        CachedTile2 tile = EntryCodec.deserialize(data);
                        this.index.put(tile.recordId, tile.key);
                    }
                }
            }
        } catch (Exception e) {
            this.logger.error("DBCache cannot be initizled");
            this.logger.logException(e);
        }
    }

    @Override
    public CachedTile2 getItem(String key) {
        // An index miss returns null without touching the store. A hit reads the record at the
        // stored position; an empty record or a WrappedException also gives null.
        BufferEntry entry = this.index.find(key);
        CachedTile2 tile = null;
        if (entry != null) {
            try {
                byte[] data = this.store.readRecord(entry.getPosition());
                if (data != null && data.length > 0) {
                    if (SdkConfig2.enableSearch) {
                        this.logger.debug("DBCache.get hit: " + key);
                    }
                    tile = EntryCodec.deserialize(data);
                }
            } catch (WrappedException wrappedException) {
                this.logger.logException(wrappedException);
            }
        } else if (SdkConfig2.enableSearch) {
            this.logger.debug("DBCache.get miss: " + key);
        }
        return tile;
    }

    @Override
    public void clear() {
        this.store.reset();
        this.index.clear();
        if (SdkConfig2.enableNavigation || SdkConfig2.enableMaps) {
            NetworkStats.getInstance().cacheSize = this.index.size();
            if (SdkConfig2.enableNavigation) {
                Log2.publish();
            }
        }
    }

    @Override
    public void addItem(CachedTile2 tile) {
        try {
            BufferEntry bufferEntry;
            if (SdkConfig2.enableSearch) {
                this.logger.debug("DBCache.put: " + tile.key);
            }
            byte[] data = EntryCodec.serialize(tile);
            // A tile with a null value, or one that serializes to null, is neither stored nor
            // indexed.
            if (tile.value != null && data != null) {
                bufferEntry = this.index.find(tile.key);
                if (bufferEntry == null) {
                    // Full index: the oldest entry is reported to the listener, poll removes it
                    // and returns its position, and the new record overwrites that position under
                    // the new key. A poll result of -1 drops the tile.
                    if (this.index.isFull()) {
                        BufferEntry oldest = this.index.peek();
                        if (oldest != null) {
                            if (this.evictionListener != null) {
                                this.evictionListener.onError(this, 0, oldest.getText());
                            }
                            int freePosition = this.index.poll();
                            if (freePosition != -1) {
                                this.store.write(freePosition, data, 0, data.length, false);
                                this.index.put(freePosition, tile.key);
                            }
                        }
                    } else if (data != null) {
                        // There is still room, so the record goes to the store and is indexed
                        // under the position the store returns.
                        int position = this.store.read(data, 0, data.length, false);
                        this.index.put(position, tile.key);
                    }
                } else {
                    // The key is already known, so its record is overwritten in place and the
                    // index size is unchanged.
                    this.store.write(bufferEntry.getPosition(), data, 0, data.length, false);
                }
                if (SdkConfig2.enableNavigation || SdkConfig2.enableMaps) {
                    NetworkStats.getInstance().cacheSize = this.index.size();
                    if (SdkConfig2.enableNavigation) {
                        Log2.publish();
                    }
                }
            }
        } catch (WrappedException wrappedException) {
            this.logger.logException(wrappedException);
        }
    }

    @Override
    public void release() {
        // flush comes first so buffered writes go out before the store is closed.
        this.store.flush();
        this.store.close();
    }

    @Override
    public void flush() {
        this.store.flush();
    }
}
