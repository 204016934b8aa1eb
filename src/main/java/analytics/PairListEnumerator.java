/*
 * Enumerates PairList nodes from a start node along next links, returning the PairNode objects
 * themselves.
 */
package analytics;

import java.util.Enumeration;

class PairListEnumerator implements Enumeration {
    PairNode next;

    public PairListEnumerator(PairNode n) {
        next = n;
    }

    /**
     * Call only while hasMoreElements is true; past the end, next is null and dereferencing it
     * throws.
     */
    public PairNode nextNode() {
        PairNode result = next;
        next = next.next;
        return result;
    }

    @Override
    public boolean hasMoreElements() {
        return next != null;
    }

    @Override
    public Object nextElement() {
        return nextNode();
    }        
}
