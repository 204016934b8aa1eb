/*
 * Keeps ContentEntry items in insertion order with a timestamp, and answers type-based queries by
 * scanning them. setSorted reorders the list in place with HeapSorter, either by rank or by id.
 */
package analytics;

import java.util.Vector;

class SegmentList implements ContentCatalog {
    protected long stamp;
    protected Vector segments = new Vector();

    public SegmentList(long stamp) {
        this.stamp = stamp;
    }

    public void add(ContentEntry entry) {
        segments.addElement(entry);
    }

    @Override
    public int getCount() {
        return segments.size();
    }

    @Override
    public void setSorted(boolean byRank) {
        // true uses RankComparator, highest priority first; false uses IdComparator, ascending
        // numeric id.
        if (byRank) {
            sortByRank();
        } else {
            sortById();
        }
    }

    @Override
    public ContentEntry getEntry(int i) {
        return (ContentEntry) segments.elementAt(i);
    }

    @Override
    public boolean isValid(int type) {
        return findByType(type) != null;
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0, count = getCount(); i < count; i++) {
            ContentEntry entry = (ContentEntry) segments.elementAt(i);
            if (entry.getType() == 3 && entry.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getTimestamp() {
        return stamp;
    }

    @Override
    public ContentCatalog select(int type) {
        SegmentList filtered = new SegmentList(stamp);
        for (int i = 0; i < segments.size(); i++) {
            ContentEntry entry = (ContentEntry) segments.elementAt(i);
            if (entry.getType() == type) {
                filtered.add(entry);
            }
        }
        return filtered;
    }

    private void sortById() {
        HeapSorter.sortVector(segments, new IdComparator(this));
    }

    private void sortByRank() {
        HeapSorter.sortVector(segments, new RankComparator(this));
    }

    /**
     * Returns the first entry of the given type, or null when none matches; isValid relies on that
     * null.
     */
    private ContentEntry findByType(int type) {
        for (int i = 0; i < segments.size(); i++) {
            ContentEntry entry = (ContentEntry) segments.elementAt(i);
            if (entry.getType() == type) {
                return entry;
            }
        }
        return null;
    }
}
