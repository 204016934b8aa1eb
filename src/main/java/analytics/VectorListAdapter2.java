/*
 * Exposes a Vector through IndexedStore2 by direct delegation. Reads and writes act on the wrapped
 * Vector, and out-of-range indexes throw ArrayIndexOutOfBoundsException.
 */
package analytics;

import java.util.Vector;

public class VectorListAdapter2 implements IndexedStore2
{
    private Vector items;
    
    public VectorListAdapter2(Vector items)
    {
        this.items = items;
    }

    @Override
    public int size()
    {
        return items.size();
    }

    @Override
    public Object get(int index)
    {
        return items.elementAt(index);
    }
    
    @Override
    public void set(int index, Object value)
    {
        items.setElementAt(value, index);
    }
}
