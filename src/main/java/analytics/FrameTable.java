/*
 * Builds a table of CategoryNode components from parallel arrays of flag bits and KeyedVectors. It
 * links each node to a parent index and a next-sibling index using a stack of still-open nodes,
 * and gives each node an offset equal to the total attribute count of the nodes before it. Bit 1
 * marks a node with no following sibling. Bit 2 means the next node closes the most recently
 * opened node. Example: bits [0, 3, 1] make node 0 the parent of node 1 and give node 0 the
 * sibling node 2.
 */
package analytics;

import java.util.Stack;

class FrameTable {

    /**
     * Indexed by position in the input arrays. The vectors array must be at least as long as bits,
     * or indexing throws.
     */
    CategoryNode[] components;

    byte[][] rawData;

    /**
     * The sum of getAttributeCount over all components. For example, counts 2, 1 and 3 give
     * offsets 0, 2 and 3 and a total of 6.
     */
    int totalSize;

    FrameTable(int[] bits, KeyedVector[] vectors) {
        // a malformed layout raises a checked exception that is not declared here
        try {
            Stack stack = new Stack();
            components = new CategoryNode[bits.length];
            boolean lastWasResponse = false;
            for (int i = 0; i < components.length; i++) {
                boolean isResponse = (bits[i] & 2) != 0;
                boolean isLast = (bits[i] & 1) != 0;
                KeyedVector vector = vectors[i];
                components[i] = new CategoryNode(this,
                        vector, i);
                CategoryNode current = components[i];
                // After a node with bit 2, the current node becomes the next sibling of the popped
                // node and takes that node's parent. In every other case the previous index is the
                // parent, so node 0 gets -1.
                if (lastWasResponse) {
                    if (!stack.empty()) {
                        CategoryNode parent = (CategoryNode) stack.pop();
                        parent.nextIndex = i;
                        current.parentIndex = parent.parentIndex;
                    } else {
                        // An empty stack here means the bits ask to close a node that was never
                        // left open.
                        throw new ProxyRequest();
                    }
                    lastWasResponse = false;
                } else {
                    current.parentIndex = i - 1;
                }
                if (isResponse) {
                    lastWasResponse = true;
                }
                if (isLast) {
                    current.nextIndex = -1;
                } else {
                    stack.push(current);
                }
                current.offset = totalSize;
                totalSize += current.getAttributeCount();
            }

            // Nodes still on the stack were left open by the bits, which makes the layout
            // malformed.
            if (!stack.empty()) {
                throw new ProxyRequest();
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping it, so callers see its real type,
            // checked or not.
            throw rethrowUnchecked(thrown);
        }
    }

    int getTotalSize() {
        return totalSize;
    }

    void setData(byte[][] data) {
        this.rawData = data;
    }


    /**
     * Throws ArrayIndexOutOfBoundsException when the table was built from an empty bits array.
     */
    XmlNode getFirstComponent() {
        return components[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
