package analytics;

/**
 * Implementation of {@link NamedValue2} as a bean-style object with string keys and values.
 */
public class NamePair implements NamedValue2 {
    private final String key;
    private final String value;

    /**
     * Constructor which assigns a key-value pair, with which this object can be made
     * into a {@link NamedValue2} object.
     */
    public NamePair(String name, String val) {
        key = name;
        value = val;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
