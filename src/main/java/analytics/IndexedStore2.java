package analytics;

/**
 * Provides an indexed set of objects.
 */
public interface IndexedStore2 {

  /**
   * Returns the size for this indexed set.
   * @return the size this indexed set.
   */
  public int size();

  /**
   * Returns the object at position 'item'
   */
  public Object get(int item);

  /**
   * Sets the object corresponding to 'item'
   * as 'object'
   */
  public void set(int item, Object object);

}
