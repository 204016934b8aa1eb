package analytics;

/**
 * Interface for sets of objects having cardinality
 * 
 */
interface Sizable
{
  /**
   * Tests if the set is empty
   * @return <code> true </code> if the set is empty
   */
  
  boolean isEmpty ();

  /**
   * Returns the number of elements in the set 
   * @return number of elements
   */ 
  int size ();
}
