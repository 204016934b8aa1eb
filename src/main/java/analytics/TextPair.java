package analytics;

/**
 * Suggest text pair.
 * 
 */
public interface TextPair {

    /**
     * Get the suggest header.
     * 
     * @return suggest header
     */
    public String getTitle();

    /**
     * Get the suggest subtitle.
     * 
     * @return suggest subtitle
     */
    public String getSubtitle();
}
