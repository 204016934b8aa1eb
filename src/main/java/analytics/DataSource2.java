/*
 * Supplies an input stream together with its name and path.
 */
package analytics;

import java.io.InputStream;

public interface DataSource2 {
	public abstract InputStream getStream();

	public abstract String getName();

	public abstract String getPath();

}
