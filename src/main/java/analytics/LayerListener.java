/*
 * A callback interface whose single method receives the MapLayer3 that was updated.
 */
package analytics;

public interface LayerListener {

    public void onLayerUpdate(MapLayer3 mapLayer);
}
