/*
 * A named vector of Pair3 items that writes and reads itself with data streams: the name as UTF,
 * then the items in SerializationUtil's pair-list format.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Used for serialization.
 */
public class NamedList  {
    private String name;
    private Vector items = new Vector();

    public static NamedList read(DataInputStream is) throws IOException {
        NamedList restored = new NamedList();
        restored.name = is.readUTF();
        // Replaces the empty vector made by the field initializer.
        restored.items = SerializationUtil.readPairList(is);
        return restored;
    }

    public String getName() {
       return name;
    }

    public void write(DataOutputStream dos) throws IOException {
        // writeUTF throws NullPointerException for a null name, so setName must be called before
        // write. read expects the name first, in this same order.
        dos.writeUTF(name);
        SerializationUtil.writePairList(dos, items);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addItem(Pair3 finder) {
        items.addElement(finder);
    }

    public Vector getItems() {
        return items;
    }
}
