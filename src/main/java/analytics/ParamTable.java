/*
 * Result store backed by raw bytes, a table mapping names to strings, and a vector of KeyedVector
 * items. Numeric lookups parse the table's strings, and XML item lookups go through a key index
 * built on first use.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ParamTable extends ResultStore
{
  private byte[] bytes;
  private Hashtable table;
  private Vector values;
  private Hashtable keyIndex;

  protected ParamTable(byte[] bytes, Hashtable table, Vector values)
  {
    this.bytes = bytes;
    this.table = table;
    this.values = values;
  }

  /**
   * Built once on the first XML lookup; when keys repeat, the earliest item in the vector wins.
   */
  private void buildKeyIndex() {
    if (this.keyIndex == null) {
      this.keyIndex = new Hashtable();
      Enumeration e = this.values.elements();
      while (e.hasMoreElements()) {
        KeyedVector v = (KeyedVector)e.nextElement();
        String key = v.getKey();
        if (!this.keyIndex.containsKey(key))
          this.keyIndex.put(key, v);
      }
    }
  }

  @Override
  protected KeyedVector createItemAt(int i)
  {
    KeyedVector v = null;
    try {
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad index; catching it makes
      // the method return null.
      v = (KeyedVector)this.values.elementAt(i);
    }
    catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException)
    {
    }
    return v;
  }

  @Override
  protected KeyedVector createItemFromXml(XmlNode item)
  {
    if (this.keyIndex == null) {
      buildKeyIndex();
    }
    String key = KeyedVector.keyOf(item);
    return (KeyedVector)this.keyIndex.get(key);
  }

  @Override
  public boolean hasKey(String key)
  {
    // True only for a value that parses to a nonzero long; "0", unparseable text and absent names
    // all give false.
    Long val = getLong(key);
    return (val != null) && (val.longValue() != 0L);
  }

  @Override
  public byte[] toBytes()
  {
    // Returns the held array itself, so changes made by the caller show up here.
    return this.bytes;
  }

  @Override
  public Long getLong(String name)
  {
    // Null for an absent name and for text that Long.parseLong rejects.
    String value = (String)this.table.get(name);
    Long result = null;
    if (value == null) {
      return null;
    }
    try
    {
      result = new Long(Long.parseLong(value));
    }
    catch (NumberFormatException localNumberFormatException) {
    }
    return result;
  }

  @Override
  public Hashtable getTable()
  {
    return this.table;
  }
}
