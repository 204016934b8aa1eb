package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element and stream helpers of store data: text lists kept as repeated child elements, optional
 * image URLs in a stream, and the parts of a store request.
 */
public class XmlHelper {

    private XmlHelper() {
    }

    /** Adds the text attribute of every child called childName to list, in order. */
    public static void readListFromNode(XmlNode node, Vector list, String childName,
            String textName) {
        for (Enumeration e = node.getChildren(childName); e.hasMoreElements();) {
            list.addElement(XmlUtils.getStringOrEmpty((XmlNode) e.nextElement(), textName));
        }
    }

    /** Adds one child called childName, with the text as attribute textName, per list entry. */
    public static void writeListToElement(WrappedNode parent, String childName, String textName,
            Vector list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            WrappedNode child = new WrappedNode(childName, parent);
            XmlUtils.putString(child, textName, (String) list.elementAt(i));
        }
    }

    /** Reads what writeImageUrls wrote: a presence flag, then the URLs. */
    public static ImageUrls readImageUrls(DataInputStream in) throws IOException {
        return in.readBoolean() ? ImageUrls.readFrom(in) : null;
    }

    public static void writeImageUrls(DataOutputStream out, ImageUrls urls) throws IOException {
        out.writeBoolean(urls != null);
        if (urls != null) {
            urls.writeTo(out);
        }
    }

    /** The time of the data the client holds, as attribute "timestamp". */
    public static void writeTimestamp(WrappedNode parent, long timestamp) {
        NumericXmlUtils.putLong(parent, "timestamp", timestamp);
    }

    /** The store as a "store-data" child. */
    public static void writeStore(WrappedNode parent, StoreData store) {
        parent.addChild(StoreData.toElement(store));
    }

    /** The store's category entries as "coupon-category" children. */
    public static void writeEntries(WrappedNode parent, StoreData store) {
        writeListToElement(parent, "coupon-category", "coupon-category-text", store.getEntries());
    }

    /** Each record, an element already built, as a child. */
    public static void writeRecords(WrappedNode parent, Vector records) {
        if (records == null) {
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            parent.addChild((WrappedNode) records.elementAt(i));
        }
    }
}
