package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Vector-backed object store that UniqueListAdder and UniqueElementList extend: items are kept in
 * order; peek and poll work on the first item. Subclasses decide what add accepts.
 */
public abstract class VectorCollection implements ObjectStore {

    protected final Vector items = new Vector();

    @Override
    public abstract boolean add(Object element);

    @Override
    public boolean contains(Object element) {
        return items.contains(element);
    }

    @Override
    public Enumeration elements() {
        return items.elements();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public boolean remove(Object element) {
        return items.removeElement(element);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void clear() {
        items.removeAllElements();
    }

    /** The first item, or null when empty. */
    @Override
    public Object peek() {
        return items.isEmpty() ? null : items.elementAt(0);
    }

    /** Removes and returns the first item, or null when empty. */
    @Override
    public Object poll() {
        if (items.isEmpty()) {
            return null;
        }
        Object first = items.elementAt(0);
        items.removeElementAt(0);
        return first;
    }
}
