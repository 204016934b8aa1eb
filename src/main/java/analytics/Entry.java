/*
 * Groups a name, byte data and a flag; the array is stored as given, not copied.
 */
package analytics;

public class Entry {
    public final String name;
    public final byte[] data;
    public final boolean flag;

    public Entry(String name, byte[] data, boolean flag) {
        this.name = name;
        this.data = data;
        this.flag = flag;
    }
}
