/*
 * A ResponseStatus backed by a Vector of ScaledLocation items. getCount treats a null vector as
 * empty.
 */
package analytics;

import java.util.Vector;

public class ResultList extends ResponseStatus {

    private Vector items = new Vector();

    public ResultList() {
        super();
    }

    public ResultList(Vector data) {
        // Uses the given vector directly. A null argument gives a count of 0, but getItem and add
        // then throw NullPointerException.
        this.items = data;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ScaledLocation getItem(int index) {
        return (ScaledLocation) items.elementAt(index);
    }

    void setContext(Object ctx) {
        context = ctx;
    }

    public void add(ScaledLocation item) {
        items.addElement(item);
    }

    void setDirty(boolean isDirty) {
        dirty = isDirty;
    }

}
