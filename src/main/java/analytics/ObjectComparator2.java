/*
 * Declares a two-object comparison with named less, equal and greater results.
 */
package analytics;

public interface ObjectComparator2
{
	public static int LESS = -1;
	public static int EQUAL = 0;
	public static int GREATER = 1;
	
	public int compare (Object obj1, Object obj2);
}
