/*
 * Holds a name, a value, a PhoneNumber destination and an optional ZoomableViewport. Only the
 * package-private constructors set these fields, and encodeAttributes passes the viewport to
 * BitDecoder.encode.
 */
package analytics;

/**
 * An entry in {@link MessageList}.
 */
public final class MessageEntry {

    private String name;
    private String value;
    private PhoneNumber destination;
    private ZoomableViewport attributes;

    MessageEntry(String name, String value, PhoneNumber destination) {
        this.name = name;
        this.value = value;
        this.destination = destination;
    }

    /**
     * Delegates to the three-argument form, then adds the viewport; when only the shorter form is
     * used, attributes stays null.
     */
    MessageEntry(String url, String query, PhoneNumber params, ZoomableViewport attrs) {
        this(url, query, params);
        this.attributes = attrs;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public PhoneNumber getDestination() {
        return destination;
    }

    public ZoomableViewport getAttributes() {
        return attributes;
    }

    public byte[] encodeAttributes() {
        return BitDecoder.encode(attributes);
    }
}
