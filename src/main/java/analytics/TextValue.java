/*
 * Wraps one String in a final field; getValue and toString both return it, possibly null.
 */
package analytics;

public final class TextValue {
    public final String value;
    
    public TextValue(String value) {
        this.value=value;
    }
    
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

}
