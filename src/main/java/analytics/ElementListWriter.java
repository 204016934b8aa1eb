package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A utility class that helps building XML nodes out of a list of ZoomableViewport objects 
 */
public class ElementListWriter {
    
    /**
     * Appends the list of elements in the Vector to the XML node
     *  
     * @param parent The parent node for the list of elements
     * @param elements The list of ZoomableViewports to be stored
     */
    public static void appendAll(WrappedNode parent, Vector elements) {
        // All the work happens in the loop update. Each element is cast to ZoomableViewport, so an
        // element of any other type throws ClassCastException.
        for (Enumeration e = elements.elements(); e.hasMoreElements(); parent.addChild(BitDecoder.toNode((ZoomableViewport) e.nextElement()))) {
            // intentionally left blank
        }
    }
}
