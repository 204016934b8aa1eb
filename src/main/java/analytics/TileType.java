package analytics;

/**
 * One tile layer that TileLayerManager builds from a layer record and the prefetcher walks: the
 * layer's tile source, download priority, layer id (the tile type of its keys), zoom, store path
 * and whether its tiles are checked against the LAM table.
 */
public class TileType {

    public final TileSource2 source;
    public final int priority;
    public final String lamIndex;
    public final int zoom;
    public final String storePath;
    public final boolean lamCheck;
    /** The tile source, as the prefetcher names it. */
    public final TileSource2 tileType;
    /** The layer id, as the prefetcher names it. */
    public final String table;

    public TileType(TileSource2 source, int priority, String layerId, int zoom,
            String storePath, boolean lamCheck) {
        this.source = source;
        this.priority = priority;
        this.lamIndex = layerId;
        this.zoom = zoom;
        this.storePath = storePath;
        this.lamCheck = lamCheck;
        this.tileType = source;
        this.table = layerId;
    }
}
