/*
 * Indexed view of LogEntry items: a size and access by position.
 */
package analytics;

public interface IndexedSource2 {
    public int size();

    public LogEntry get(int i);
}
