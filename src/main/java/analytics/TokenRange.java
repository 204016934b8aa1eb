package analytics;

/**
 * Span of tokens that a phrase covers: the index of its first token and the number of tokens.
 */
public class TokenRange {

    public final int start;
    public final int length;

    public TokenRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + (start + length) + ")";
    }
}
