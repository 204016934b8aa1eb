package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Describes a resource by URL, version and checksum, and opens a stream to read it.
 */
public interface ResourceSource {
	/**
	 * <p>Opens a stream to the resource.</p>
	 *
	 * @return  the stream the resource can be read from
	 */
	public InputStream openStream() throws IOException;

	public String getUrl();

	public String getVersion();

	public String getChecksum();
}
