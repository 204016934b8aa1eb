/*
 * Declares a collection contract for adding, testing, removing, counting, enumerating and clearing
 * elements, plus peek and poll.
 */
package analytics;

import java.util.Enumeration;

public interface ObjectStore {
    boolean add(Object element);
    boolean contains(Object element);
    Enumeration elements();
    boolean isEmpty();
    boolean remove(Object element);
    int size();
    void clear();

    Object peek();
    Object poll();
}
