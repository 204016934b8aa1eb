/*
 * Holds one top-level cache file's name, size and modification time for PruneThread's oldest-first
 * pruning.
 */
package analytics;

class PruneEntry {

    final PruneThread owner;
    
    PruneEntry(PruneThread parent, String name, long fileSize, long lastModifiedTime) {
        this.owner = parent;

        path = name;
        size = fileSize;
        lastModified = lastModifiedTime;
    }
    
    public String path;
    public long size;
    public long lastModified;   
}
