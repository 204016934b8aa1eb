/*
 * Contract for a provider of indexed data sources and streams, together with count, mode,
 * projection, raw byte entries and names.
 */
package analytics;

import java.io.InputStream;

public interface ItemSource4 {

	/**
	 * These three byte constants are the values 0, 1 and 2 that implementations and callers use to
	 * pick a source.
	 */
	public static final byte SOURCE_PRIMARY = 0;
	public static final byte SOURCE_SECONDARY = 1;
	public static final byte SOURCE_TERTIARY = 2;
	
	/**
	 * Get the requested source.
	 * @param resource The index of the source.
	 */
	public abstract DataSource2 getDataSource(int resource);
	
	public abstract InputStream openStream(int source);
	
	public abstract int getCount();
	
	public abstract byte getMode();
	
	public abstract Projection2 getProjection();
	public abstract byte[][] getRawEntries();
	
	public abstract String[] getNames();
}
