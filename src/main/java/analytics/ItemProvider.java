package analytics;

//
// Source of MapItemInfo objects that are read by index.
//
public interface ItemProvider
    extends TileSource3 {
    // Gets the MapItemInfo at the specified index.
    MapItemInfo getItem(int position);

    // Get the number of MapItemInfo objects that can be obtained from this source through an index.
    int getCount();
}
