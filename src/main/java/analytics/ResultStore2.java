/*
 * Item store contract: set, append, filter by a Vector of ids, remove by long id with a success
 * result, clear, refresh and length.
 */
package analytics;

import java.util.Vector;

public interface ResultStore2 {

    public void setItems(Vector items);

    public boolean removeItem(long id);

    public Vector filterItems(Vector ids);

    public void clear();

    public void addItems(Vector items);

    public void refresh();

    public long length2();

}
