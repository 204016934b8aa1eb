/*
 * Keeps int pairs in a doubly linked list of PairNode, ordered by how each new pair links to those
 * already present. insert walks from the head and places the new pair before the first node whose
 * second value equals x, or after the first node whose first value equals y, whichever check
 * matches first. If nothing matches, the pair goes at the front. elements and toString walk the
 * list from head through next.
 */
package analytics;

import java.util.Enumeration;

public class PairList {
    PairNode head;

    private PairNode newNode(int x, int y) {
        PairNode thisNode = new PairNode();
        thisNode.first = x;
        thisNode.second = y;
        thisNode.prev = null;
        thisNode.next = null;
        return thisNode;
    }

    public Enumeration elements() {
        return new PairListEnumerator(head);
    }

    /**
     * True when some node's second equals x and some node's first equals y; the two may be
     * different nodes.
     */
    public boolean contains(int x, int y) {
        boolean first = false;
        boolean second = false;

        for (PairNode node = head; node != null; node = node.next) {
            first = first || (x == node.second);
            second = second || (y == node.first);
        }
        return first && second;
    }

    public void insert(int x, int y) {
        PairNode newNode = newNode(x, y);

        // if the list is not empty
        if (head != null) {
            PairNode node = head;

            // Example: with (1,2) present, insert(2,5) gives (2,5) (1,2), since 2 equals that
            // node's second; then insert(7,1) matches y=1 to the first value of (1,2) and gives
            // (2,5) (1,2) (7,1).
            for (; node != null; node = node.next) {
                // if x equals the second value of an existing pair, insert
                // the new pair before it
                if (x == node.second) {
                    PairNode smaller = node.prev;
                    node.prev = newNode;
                    newNode.next = node;
                    newNode.prev = smaller;

                    if (smaller != null) {
                        smaller.next = newNode;
                    }
                    if (node == head) {
                        head = newNode;
                    }
                    break;
                } else if (y == node.first) {
                    PairNode bigger = node.next;
                    node.next = newNode;
                    newNode.prev = node;
                    newNode.next = bigger;

                    if (bigger != null) {
                        bigger.prev = newNode;
                    }
                    break;
                }
            }

            // if no pair matched, add x and y at the front of the list
            if (node == null) {
                newNode.next = head;
                head.prev = newNode;
                head = newNode;
            }
        } else { // the list is empty
            head = newNode;
        }
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();

        for (Enumeration e = elements(); e.hasMoreElements();) {
            PairNode x = (PairNode) e.nextElement();
            result.append("(").append(x.first).append(", ").append(x.second).
                    append(") ");
        }
        return result.toString();
    }
}
