/*
 * Orders ContentEntry objects by their ids parsed as ints, smallest first; a non-numeric id makes
 * Integer.parseInt throw NumberFormatException.
 */
package analytics;

class IdComparator implements PlaceSearchListener {
    final SegmentList owner;

    IdComparator(SegmentList list) {
        owner = list;
    }

    @Override
    public int compare(Object a, Object b) {
        int idA = Integer.parseInt(((ContentEntry) a).getId());
        int idB = Integer.parseInt(((ContentEntry) b).getId());
        return idA > idB ? 1 : idA < idB ? -1 : 0;
    }
}
