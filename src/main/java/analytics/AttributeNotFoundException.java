/*
 * SdkRuntimeException subtype whose message carries the attribute key that was looked up.
 */
package analytics;

public class AttributeNotFoundException extends SdkRuntimeException {

    public AttributeNotFoundException(String key) {
        super("attribute not found: " + key);
    }

}
