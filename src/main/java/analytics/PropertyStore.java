package analytics;

import java.util.Hashtable;

/**
 * Keeps integer-keyed ints, strings and booleans in one Hashtable, so each key holds only its
 * latest value, whatever its type.
 */
public class PropertyStore
  implements IntegerKeyedStore
{
  private Hashtable values = new Hashtable();
  
  public PropertyStore() {}
  
  @Override
  public void setInt(Integer key, int value)
  {
    // Hashtable rejects null keys and values, so a null key, or a null value in setString, throws
    // NullPointerException.
    values.put(key, new Integer(value));
  }
  
  @Override
  public void setString(Integer key, String value)
  {
    values.put(key, value);
  }
  
  @Override
  public void setBoolean(Integer key, boolean value)
  {
    values.put(key, value ? TRUE_VALUE : FALSE_VALUE);
  }
  
  @Override
  public boolean getBoolean(Integer key)
  {
    Boolean value = (Boolean)values.get(key);
    return value == null ? false : value.booleanValue();
  }
  
  @Override
  public int getInt(Integer key)
  {
    Integer value = (Integer)values.get(key);
    // A missing key yields Integer.MIN_VALUE; a key holding another type throws
    // ClassCastException.
    return value == null ? Integer.MIN_VALUE : value.intValue();
  }
  
  @Override
  public String getString(Integer key)
  {
    return (String)values.get(key);
  }
}
