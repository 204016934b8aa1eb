package analytics;

import java.util.Vector;

/**
 * Holds items in the order added; nulls and duplicates are kept.
 */
public class ResultList3 implements ItemProvider2 {

    private Vector items;
    
    /**
     * Default constructor
     */
    public ResultList3() {
        items = new Vector(1);
    }
    
    /**
     * @see ItemProvider2#getCount()
     */
    @Override
    public int getCount() {
        return items.size();
    }
    
    /**
     * @see ItemProvider2#getItem(int)
     */
    @Override
    public Item2 getItem(int index) {
        // An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
        return (Item2) items.elementAt(index);
    }
    
    /**
     * Adds an item to this result list.
     * @param item The <code>Item2</code> to be added.
     */
    public void add(Item2 item) {
        items.addElement(item);
    }

}
