package analytics;

import java.util.Hashtable;

/**
 * The source of vector map data a navigation session draws from: it prepares the layers of a
 * request, answers which tiles are active and is released with the session.
 */
public interface Policy {
    public Hashtable getTileInfo();

    public TileResult[] getActiveTiles(int[][] tileInput);

    public void resetData();

    public String getBaseUrl();

    public String getDataPath();

    public void prepareLayers(LayerRequest request);

    public void endLayers();

    public void release();
}
