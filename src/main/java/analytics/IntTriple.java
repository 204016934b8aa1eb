/*
 * Holds three mutable ints exposed both as a plain triple and as a time range.
 */
package analytics;

public class IntTriple implements MutableIntTriple, TimeRange {

    /**
     * Both views share these fields, so setStartTime(900) makes getSecond() return 900 and
     * setFirst changes getDayOfWeek(); no range or ordering check is made on any value.
     */
    private int                  first, second, third;

    public IntTriple(int f, int s, int t) {
        first = f;
        second = s;
        third = t;
    }

    @Override
    public void setFirst(int f) {
        first = f;
    }

    @Override
    public void setSecond(int s) {
        second = s;
    }

    @Override
    public void setThird(int t) {
        third = t;
    }

    @Override
    public int getFirst() {
        return first;
    }

    @Override
    public int getSecond() {
        return second;
    }

    @Override
    public int getThird() {
        return third;
    }

    // As a time range: day of week, start time, end time.
    @Override
    public int getDayOfWeek() {
        return first;
    }

    @Override
    public int getStartTime() {
        return second;
    }

    @Override
    public int getEndTime() {
        return third;
    }

    @Override
    public void setDayOfWeek(int dayOfWeek) {
        first = dayOfWeek;
    }

    @Override
    public void setStartTime(int startTime) {
        second = startTime;
    }

    @Override
    public void setEndTime(int endTime) {
        third = endTime;
    }
}
