package analytics;

import java.util.Vector;

/**
 * getItems returns the live Vector, so changes made through it show here. setItems swaps in the
 * given vector without copying it.
 */
public class ItemList8 {

    private Vector items = new Vector();

    /**
     * @return Returns the items.
     */
    public Vector getItems() {
        return items;
    }

    /**
     * @param items_
     *            The items to set.
     */
    public void setItems(Vector items_) {
        this.items = items_;
    }

    public void addItem(WantedContent item) {
        this.items.addElement(item);
    }

}
