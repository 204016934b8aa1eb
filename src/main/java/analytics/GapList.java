package analytics;

/**
 * The gaps of a shell sort over n elements (Knuth's 1, 4, 13, 40, ... below n), largest first:
 * each size() hands out the next gap, and the list is empty once gap 1 has been handed out.
 */
class GapList implements Sizable {
    private int gap;

    GapList(int n) {
        gap = n > 1 ? 1 : 0;
        while (3 * gap + 1 < n) {
            gap = 3 * gap + 1;
        }
    }

    @Override
    public boolean isEmpty() {
        return gap <= 0;
    }

    @Override
    public int size() {
        int current = gap;
        gap = current / 3;
        return current;
    }
}
