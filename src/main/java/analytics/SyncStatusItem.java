/*
 * One sync status entry: a name and a long timestamp.
 */
package analytics;

public interface SyncStatusItem
{
    String getName();

    long getTimestamp();
}
