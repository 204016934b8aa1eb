package analytics;

/**
 * Clears the items of every tile in the layer whenever the tile source reports a layer update.
 */
class LayerRefreshListener
    implements LayerListener
{
    final TileLayer layer;

    LayerRefreshListener(TileLayer parent)
    {
        layer = parent;
    }

    @Override
    public void onLayerUpdate(MapLayer3 source)
    {
        layer.refreshTiles();
    }
}
