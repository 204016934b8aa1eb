package analytics;

/**
 * Cached vector tile: the "vector-tile" element of a reply with its tile coordinates (attributes
 * tx, ty, tz), the time it was last used and the cache flags (bit 0 pins it) that TileCache keeps.
 */
public class TileInfo {

    public int tileX;
    public int tileY;
    public int tileZ;
    /** Last use, in milliseconds; set by the cache. */
    public long timestamp;
    /** Cache flags; bit 0 marks the tile pinned. */
    public int index;
    private XmlNode content;

    public TileInfo(XmlNode node) {
        this.content = node;
        this.tileX = IntAttributes.getIntAttribute(node, ParamKeys.TX_KEY);
        this.tileY = IntAttributes.getIntAttribute(node, ParamKeys.TY_KEY);
        this.tileZ = IntAttributes.getIntAttribute(node, ParamKeys.TZ_KEY);
        this.timestamp = System.currentTimeMillis();
    }

    /** The tile's element, or null once released. */
    public XmlNode getContent() {
        return content;
    }

    /** Drops the tile's element so that its memory can be reclaimed. */
    public void release() {
        if (content != null) {
            content.dispose();
            content = null;
        }
    }

    @Override
    public String toString() {
        return "TileInfo(" + tileX + ", " + tileY + ", " + tileZ + ")";
    }
}
