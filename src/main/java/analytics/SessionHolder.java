package analytics;

/**
 * Object is used for passing objects around.
 * This is a data repository.
 * 
 */
public class SessionHolder {

	/**
	 * Fields stay null until their setter runs. Getters return the reference last set, with no
	 * copy.
	 */
	private ResultStyleBase session;
	private MapRequestParams config;
	private Cache cache;

	/**
	 * Retrieve Session object
	 * 
	 * @return the session object
	 */
	public ResultStyleBase getSession() {
		return session;
	}

	/**
	 * stores configuration
	 * 
	 * @param cfg
	 *            the configuration
	 */
	public void setConfig(MapRequestParams cfg) {
		config = cfg;
	}

	/**
	 * Stores reference to cache
	 * 
	 * @param cc
	 *            cache object
	 */
	public void setCache(Cache cc) {
		cache = cc;
	}

	/**
	 * stores session reference
	 * 
	 * @param ss
	 *            session object
	 */
	public void setSession(ResultStyleBase ss) {
		session = ss;
	}

	/**
	 * retrieve configuration data
	 * 
	 * @return configuration
	 */
	public MapRequestParams getConfig() {
		return config;
	}

	/**
	 * retrieve reference to the cache
	 * 
	 * @return Cache object
	 */
	public Cache getCache() {
		return cache;
	}
}
