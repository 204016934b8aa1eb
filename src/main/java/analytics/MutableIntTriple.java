package analytics;

/**
 * Three ints that can be read and set.
 */
public interface MutableIntTriple {
    void setFirst(int first);

    void setSecond(int second);

    void setThird(int third);

    int getFirst();

    int getSecond();

    int getThird();
}
