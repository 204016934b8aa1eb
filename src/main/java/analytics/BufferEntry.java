/*
 * Read-only view of a buffered entry's slot index, position and key text.
 */
package analytics;

public interface BufferEntry {
    public int getIndex();

    public int getPosition();

    public String getText();
}
