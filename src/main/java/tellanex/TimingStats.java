/*
 * Read-only timing summary: total, minimum, maximum, average and last as longs, plus a count.
 */
package tellanex;

public abstract interface TimingStats
{
  public abstract long getTotal();
  
  public abstract long getMinimum();
  
  public abstract long getMaximum();
  
  public abstract long getAverage();
  
  public abstract long getLast();
  
  public abstract int getCount();
  
  public abstract String toString();
}
