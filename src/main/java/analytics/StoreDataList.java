/*
 * Parses each store-data child of an XML node into a StoreData, in document order, and passes
 * ResponseHeader.readExhaustionState(node) to setFrom. getItem casts the stored element to
 * SessionInfo2 and, like Vector.elementAt, throws for any position outside 0 to getCount() - 1.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Store data array.
 *
 */

public class StoreDataList extends ByteResult implements ItemList4 {
    Vector pVector = new Vector();

    public static StoreDataList parse(XmlNode node) {
        StoreDataList storeData = new StoreDataList();

        for(Enumeration e = node.getChildren("store-data"); e.hasMoreElements();) {
            StoreData data = StoreData.fromNode((XmlNode)e.nextElement());
            storeData.pVector.addElement(data);
        }

        storeData.setFrom(ResponseHeader.readExhaustionState(node));
        return storeData;
    }

    @Override
    public int getCount() {
        return pVector.size();
    }

    @Override
    public SessionInfo2 getItem(int position) {
        return (SessionInfo2)pVector.elementAt(position);
    }

}
