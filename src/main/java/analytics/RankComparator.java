/*
 * Orders NoticeTask objects by priority, highest first, returning -1 when a's priority is larger.
 */
package analytics;

class RankComparator implements PlaceSearchListener {
    final SegmentList owner;

    RankComparator(SegmentList list) {
        owner = list;
    }

    @Override
    public int compare(Object a, Object b) {
        int rankA = ((NoticeTask) a).getPriority();
        int rankB = ((NoticeTask) b).getPriority();
        return rankA > rankB ? -1 : rankA < rankB ? 1 : 0;
    }
}
