/*
 * A class with no state or behaviour, only a public no-argument constructor.
 */
package analytics;

class UtilityHolder
{
  public UtilityHolder()
  {
  }
}
