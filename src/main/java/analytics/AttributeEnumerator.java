/*
 * Walks the attribute names of a TpsElementNode's wrapped element by index. The attribute count is
 * read once, in the constructor, so attributes added or removed afterwards do not change where
 * iteration stops.
 */
package analytics;

import java.util.Enumeration;

class AttributeEnumerator implements Enumeration
    {
        final TpsElementNode owner;
        int count;
        int index;

        AttributeEnumerator(TpsElementNode tpsElementNode)
        {
            super();
            owner = tpsElementNode;
            count = owner.getAttrCount();
            index = 0;
        }

        @Override
        public boolean hasMoreElements()
        {
            return (index == count) ? false : true;
        }

        @Override
        public Object nextElement()
        {
            // Post-increment returns the name at the current index and then advances to the next
            // one.
            return owner.element.getAttrName(index++);
        }
    }
