package analytics;

/**
 * A pair of a text to display and a code.
 */
public interface TextPair2 {
    /**
     * Return the display name for the pair.
     *
     * @return the text to display
     */
    String getDisplayName();

    /**
     * Return the code for the pair.
     *
     * @return the code
     */
    String getCode();
}
