/*
 * Growable list of LogEntry items exposed through IndexedSource2. Entries can be appended only
 * from within the package, and get casts each stored element back to LogEntry.
 */
package analytics;

import java.util.Vector;

public class LogEntryList
        implements IndexedSource2 {
    private Vector items;

    public LogEntryList() {
        this.items = new Vector(1);
    }

    public int size() {
        return this.items.size();
    }

    public LogEntry get(int index) {
        return (LogEntry) this.items.elementAt(index);
    }

    void add(LogEntry e) {
        this.items.addElement(e);
    }
}
