package analytics;

/**
 * Comparison results are expressed with the three constants below, ordering a relative to b.
 */
public interface ObjectComparator {

	/**
	 * Smaller comparison result
	 */
	public static final int COMPARE_LESS = -1;

	/**
	 * Equal comparison result
	 */
	public static final int COMPARE_EQUAL = 0;

	/**
	 * Greater comparison result
	 */
	public static final int COMPARE_GREATER = 1;

	/**
	 * Compares two <code>Object</code> instances.
	 * 
	 * @return <code>COMPARE_EQUAL</code> if a == b
	 * @return <code>COMPARE_GREATER</code> if a > b
	 * @return <code>COMPARE_LESS</code> if a < b
	 */
	public abstract int compare(Object a, Object b);

}
