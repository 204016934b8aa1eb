/*
 * Walks a CategoryNode's children in the flat table. The first child must sit right after the
 * node, which its parentIndex confirms, and each later child is found through nextIndex until -1.
 */
package analytics;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class SiblingEnumeration implements Enumeration {
    int             next;
    final CategoryNode owner;

    SiblingEnumeration(CategoryNode owner) {
        this.owner = owner;
        next = owner.index + 1;
        // An owner at the end of the table, or whose next entry has a different parent, has no
        // children.
        if (next == owner.tree.components.length
                        || owner.tree.components[next].parentIndex != owner.index)
            next = -1;
    }

    @Override
    public boolean hasMoreElements() {
        return next != -1;
    }

    @Override
    public Object nextElement() {
        if (!hasMoreElements())
            throw new NoSuchElementException();
        CategoryNode nextNode = owner.tree.components[next];
        next = nextNode.nextIndex;
        return nextNode;
    }
}
