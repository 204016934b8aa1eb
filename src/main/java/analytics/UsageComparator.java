/*
 * Orders prune entries by oldest modification time first; ties yield -1, so the result is never 0.
 */
package analytics;

class UsageComparator implements ElementComparator {

    final PruneThread pruneThread;
    
    UsageComparator(PruneThread parent) {
        this.pruneThread = parent;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((PruneEntry) a).lastModified <= ((PruneEntry) b).lastModified ? -1 : 1;
    }   
}
