/*
 * Enumerates the children of a TpsElementNode by index up to the child count read in the
 * constructor, wrapping each native child in a new node as it is returned.
 */
package analytics;

import com.jalnetec.jni.NativeMutableTPSElement;

import java.util.Enumeration;

class ChildEnumerator implements Enumeration
    {
        final TpsElementNode owner;
        int count;
        int index;

        ChildEnumerator(TpsElementNode tpsElementNode)
        {
            super();
            owner = tpsElementNode;
            count = owner.getChildCount();
            index = 0;
        }

        @Override
        public boolean hasMoreElements()
        {
            // The returned value is discarded, so the end test still uses the count captured at
            // construction.
            owner.getChildCount();

            return (index == count) ? false : true;
        }

        @Override
        public Object nextElement()
        {
            NativeMutableTPSElement child = owner.element.getChild(index++);

            // Each call builds a fresh wrapper, so enumerating twice yields distinct
            // TpsElementNode objects for the same native child.
            return new TpsElementNode(child);
        }
    }
