/*
 * Gives entries and groups by index, plus a size and a source range.
 */
package analytics;

public interface IndexedSource {
    Location2 getEntry(int index);

    Range getSource();

    int size();

    PendingRequest getGroup(int index);
}
