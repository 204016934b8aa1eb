package analytics;

/**
 * An image as the server delivered it: its URL and its bytes (ImageEntry).
 */
public interface ImageSource {
    String getUrl();

    byte[] getBytes();
}
