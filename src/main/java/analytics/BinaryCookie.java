package analytics;

/**
 * Binary content with its content type, read back from a stored analytics record.
 */
public class BinaryCookie extends Payload {
    public BinaryCookie(String contentType, byte[] content) {
        this.name = contentType;
        this.data = content;
    }
}
