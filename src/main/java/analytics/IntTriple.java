package analytics;

public class IntTriple implements MutableIntTriple {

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

}
