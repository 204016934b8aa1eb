package analytics;

/**
 * RatingFilter specifies a filter for rating in search result.
 */
public class RatingFilter extends ResultStyleBase {
        private static final String ALL = "all";

        private static final String TRUE_VALUE = "true";

        private static final String FALSE_VALUE = "false";

    /**
     * Starts with the "all" result style and source 0 until a rating is set.
     */
    public RatingFilter() {
        super();
        this.resultStyle = ALL;
        this.setSource((byte) 0);
    }

    /**                    
     * Set the rating field value.                    
     */
    public void setRating(boolean rated) {
    	// Stored as the string "true" or "false" under the "rating" attribute.
    	setAttribute(new Pair3("rating", rated? TRUE_VALUE : FALSE_VALUE));
    }
}
