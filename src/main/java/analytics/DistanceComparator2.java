/*
 * Orders Location2 objects by ascending distance. The sign test, unlike a cast to int, keeps a
 * fractional gap such as 0.4 from becoming 0.
 */
package analytics;

final class DistanceComparator2 implements PlaceSearchListener
{
  public int compare(Object arg1, Object arg2)
  {
    double diff;
    diff = ((Location2) arg1).distance - ((Location2) arg2).distance;
    if (diff > 0)
      return 1;
    else if (diff < 0)
      return -1;
    else
      return 0;
  }

}
