package analytics;

// A composite key of five normalized strings; equality uses only the first and the fifth.
class ValueKey {

    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;
    public final String fourthKey;
    public final String fifthKey;
    
    public ValueKey(String firstKey, String secondKey, String thirdKey,
            String fourthKey,
            String fifthKey) {
        super();
        // All five parts are normalized here, so equals compares normalized forms.
        this.firstKey = StringUtils2.normalize(firstKey);
        this.secondKey = StringUtils2.normalize(secondKey);
        this.thirdKey = StringUtils2.normalize(thirdKey);
        this.fourthKey = StringUtils2.normalize(fourthKey);
        this.fifthKey = StringUtils2.normalize(fifthKey);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses only the parts that equals compares.
        return 31 * firstKey.hashCode() + fifthKey.hashCode();
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // Null and any object that is not a ValueKey compare unequal.
        if (obj instanceof ValueKey) {
            ValueKey key = (ValueKey) obj;
            result = 
                key.firstKey.equals(firstKey) 
                && key.fifthKey.equals(fifthKey);
        }
        return result;             
    }    
}
