package analytics;

class TileComparator
    implements ObjectComparator2
{
    final TileLayer layer;

    TileComparator(TileLayer parent)
    {
        layer = parent;
    }

    @Override
    public int compare(Object objectOne, Object objectTwo)
    {
        TileState tile1 = (TileState)objectOne;
        TileState tile2 = (TileState)objectTwo;

        // Higher versions sort first. This never returns 0, so equal versions give -1.
        return tile1.getVersion() < tile2.getVersion() ? 1 : -1;
    }
}
