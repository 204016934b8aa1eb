package analytics;

/**
 * implementation of a comparator that will allow a vector
 * to be sorted
 *  
 */
public class StringComparator implements ElementComparator
{

  private int compareStrings(final String s1, final String s2)
  {
    return s1.compareTo(s2);  
  }
  
  /**
   * Both arguments must be non-null Strings; ordering is String.compareTo.
   */
  public int compare(Object s1, Object s2) {
    return compareStrings((String) s1, (String) s2);
  }
}
