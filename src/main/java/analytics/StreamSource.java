package analytics;

import java.io.InputStream;

/**
 * 
 * StreamSource provides an InputStream for reading.
 * 
 * 
 */
public interface StreamSource
{
    /**
     * Opens the resource pointed to by this source for reading.
     * 
     * @return An InputStream.
     */
    public InputStream openStream();

}
