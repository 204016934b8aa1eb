package analytics;

import java.util.Vector;

/**
 * CacheManager is the client interface for low level caching subsystems.
 */
public abstract class CacheManager
{
	/**
	 * Creates the client.
	 * 
	 * @param config_
	 *          Config, not null and valid
	 * @return The new instance
	 * @throws IllegalArgumentException
	 *           if config is null or invalid
	 */
	public static CacheManager create (RetryConfig config_)
	{
		// Null is checked before isValid so an invalid call never raises NullPointerException.
		// Both cases throw IllegalArgumentException.
		if (config_ == null)
		{
			throw new IllegalArgumentException ("config is null");
		}

		if (!config_.isValid ())
		{
			throw new IllegalArgumentException ("config is not valid");
		}

		// Always a PoiImageManager, built from a config already known to be valid.
		return new PoiImageManager (config_);
	}

	/**
	 * Set up the cache manager.
	 * 
	 * @param config_
	 */
	public abstract void configure (RetryConfig config_);

	/**
	 * Sets a listener for events that might occur during CacheManager
	 * operations.
	 * 
	 * @param listener_
	 */
	public abstract void setListener (Listener listener_);

	/**
	 * Open the CacheManager instance for use.
	 */
	public abstract void open ();

	/**
	 * Add data.
	 * 
	 * @param context_
	 * @return The insertion index.
	 */
	public abstract int insert (SearchContext context_);

	/**
	 * Return the raw data
	 * 
	 * @param context_
	 * @return The buffer containing the data
	 */
	public abstract byte[] get (SearchContext context_);

	/**
	 * Batch version of insert.
	 * 
	 * @param job_
	 * @return The number of inserted entries
	 */
	public abstract int insertAll (Vector job_);

	public abstract void clear ();

	public abstract void close ();

	/**
	 * Get region as raw data
	 * 
	 * @param context_
	 * @return The buffer containing the data
	 */
	public abstract byte[] getRaw (final SearchContext context_);

}
