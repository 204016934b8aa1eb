package analytics;

/**
 * Implementations clear or release their internal state in dispose.
 */
public interface Resettable {
	/**
	 * Reset the internal data structure.
	 */
	public abstract void dispose();

}
