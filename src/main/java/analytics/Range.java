package analytics;

/**
 * A slice of a result list: the index of its first result, the index after its last and the
 * number of results in the whole list.
 */
public class Range {

    private int start;
    private int end;
    private int total;

    public Range() {
    }

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** The first index, as the logs name it. */
    public int getMin() {
        return start;
    }

    /** The index after the last, as the logs name it. */
    public int getMax() {
        return end;
    }

    /** The slice size. */
    public int getStep() {
        return end - start;
    }
}
