package analytics;

/**
 * Opaque binary content with its content type, as the server hands it out (search cookies, images,
 * record blobs). Payload is the implementation.
 */
public interface Cookie {
    String getContentType();

    byte[] getContent();

    /** A provider reference's id and URL, by the names its readers use. */
    default String getId() { return getContentType(); }

    default byte[] getUrl() { return getContent(); }
}
