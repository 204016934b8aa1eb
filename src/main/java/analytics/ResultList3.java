package analytics;

import java.util.Vector;

/**
 * Holds items in the order added; nulls and duplicates are kept.
 */
public class ResultList3 extends ByteResult implements ItemProvider {

    private Vector items;
    
    /**
     * Default constructor
     */
    public ResultList3() {
        items = new Vector(1);
    }
    
    /**
     * @see ItemProvider#getCount()
     */
    @Override
    public int getCount() {
        return items.size();
    }
    
    /**
     * @see ItemProvider#getItem(int)
     */
    @Override
    public MapItemInfo getItem(int index) {
        // An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
        return (MapItemInfo) items.elementAt(index);
    }
    
    /**
     * Adds an item to this result list.
     * @param item The <code>MapItemInfo</code> to be added.
     */
    public void add(MapItemInfo item) {
        items.addElement(item);
    }

}
