/*
 * Holds an ordered list of Pair3 name/value attributes plus an optional result-style string, and
 * moves them to and from bytes through SerializationUtil. Repeated names are allowed. The add
 * methods append, setAttribute replaces the first match, lookups return the first match, and
 * name-based removal loops until no match remains. toBytes and deserialize wrap writeTo and
 * readFrom, which must agree on order: attributes first, then the style.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

public abstract class ResultStyleBase
  implements Serializable
{
  private static final long SERIAL_VERSION_UID = 3663217413715702305L;
  private static final long serialVersionUID = -6759668350562829885L;
  protected Vector attributes = new Vector();
  protected String resultStyle;
  
  private void closeQuietly(Closeable closeable)
  {
    if (closeable == null) {
      return;
    }
    try
    {
      closeable.close();
      return;
    }
    catch (Exception e) {}
  }
  
  public void setSource(byte option)
  {
    String value;
    // 0 maps to "user", 1 maps to "carousel", and any other byte, including a negative one, maps
    // to "navigation". An existing "source" pair is replaced.
    if (option == 0) {
      value = "user";
    } else {
      if (option == 1) {
        value = "carousel";
      } else {
        value = "navigation";
      }
    }
    setAttribute(new Pair3("source", value));
  }
  
  public void readFrom(DataInputStream src)
    throws IOException
  {
    // Assigns the list returned by readPairList, so earlier attributes are dropped rather than
    // merged.
    attributes = SerializationUtil.readPairList(src);
    resultStyle = SerializationUtil.readOptionalString(src);
  }
  
  public void writeTo(DataOutputStream dst)
    throws IOException
  {
    SerializationUtil.writePairList(dst, attributes);
    SerializationUtil.writeOptionalString(dst, getResultStyle());
  }
  
  public void addCategory(String value, String rank)
  {
    Pair3 attr = new Pair3("category", value);
    // Tags the pair by calling setRankAndNote with 1 and the rank string; addBrand does the same
    // with 2.
    attr.setRankAndNote(1, rank);
    addAttribute(attr);
  }
  
  public void addAttribute(Pair3 category)
  {
    attributes.addElement(category);
  }
  
  public void deserialize(byte[] value)
    throws IOException
  {
    ByteArrayInputStream srcStream = new ByteArrayInputStream(value);
    DataInputStream src = new DataInputStream(srcStream);
    try
    {
      readFrom(src);
      return;
    }
    finally
    {
      // This runs whether or not readFrom throws, and an IOException from readFrom still reaches
      // the caller.
      closeQuietly(srcStream);
      closeQuietly(src);
    }
  }
  
  public Pair3 getAttribute(int index)
  {
    return (Pair3)attributes.elementAt(index);
  }
  
  public void addBrand(String value, String rank)
  {
    Pair3 attr = new Pair3("brand", value);
    attr.setRankAndNote(2, rank);
    addAttribute(attr);
  }
  
  public void setAttribute(Pair3 attr)
  {
    // Replaces only the first pair with the same name, and later duplicates stay. Example:
    // [source=user, source=x] set to navigation gives [source=navigation, source=x].
    int index = indexOfAttribute(attr.getFirst());
    if (index == -1) {
      addAttribute(attr);
    } else {
      attributes.setElementAt(attr, index);
    }
  }
  
  public void addAll(ResultStyleBase other)
  {
    // The count is read once, so addAll(this) doubles the list once instead of looping forever.
    // The same Pair3 objects end up in both lists.
    int count = other.getAttributeCount();
    for (int i = 0; i < count; i++) {
      addAttribute(other.getAttribute(i));
    }
  }
  
  protected boolean removeAttribute(Pair3 other)
  {
    int count = attributes.size();
    for (int i = 0; i < count; i++) {
      // Both name and value must match, and only the first such pair is removed.
      if ((((Pair3)attributes.elementAt(i)).getFirst().equals(other.getFirst())) && (((Pair3)attributes.elementAt(i)).getSecond().equals(other.getSecond())))
      {
        attributes.removeElementAt(i);
        return true;
      }
    }
    return false;
  }
  
  protected int indexOfAttribute(String key)
  {
    int count = attributes.size();
    for (int i = 0; i < count; i++) {
      if (((Pair3)attributes.elementAt(i)).getFirst().equals(key)) {
        return i;
      }
    }
    return -1;
  }
  
  protected boolean removeAttributeByName(String name)
  {
    int count = attributes.size();
    for (int i = 0; i < count; i++) {
      if (((Pair3)attributes.elementAt(i)).getFirst().equals(name))
      {
        attributes.removeElementAt(i);
        return true;
      }
    }
    return false;
  }
  
  public int getAttributeCount()
  {
    return attributes.size();
  }
  
  public void setResultStyle(String value)
  {
    resultStyle = value;
  }
  
  public String getResultStyle()
  {
    return resultStyle;
  }
  
  /** The data that a search filter is built from: this result style's pairs and style. */
  public ResultStyleBase getFilterData()
  {
    return this;
  }
  
  public void setName(String value)
  {
    setAttribute(new Pair3("name", value));
  }
  
  public String getAttributeValue(String name)
  {
    int count = attributes.size();
    for (int i = 0; i < count; i++)
    {
      Pair3 attr = (Pair3)attributes.elementAt(i);
      if (attr.getFirst().equals(name)) {
        return attr.getSecond();
      }
    }
    return null;
  }
  
  public void clearAttributes()
  {
    attributes.removeAllElements();
  }
  
  public void removeCategories()
  {
    // Each call removes one match and rescans from the start, so the loop ends once no "category"
    // pair remains.
    while (removeAttributeByName("category")) {}
  }
  
  public void addCategoryName(String category)
  {
    addAttribute(new Pair3("category", category));
  }
  
  public void removeBrands()
  {
    while (removeAttributeByName("brand")) {}
  }
  
  public void addBrandName(String brand)
  {
    addAttribute(new Pair3("brand", brand));
  }
  
  public byte[] toBytes()
    throws IOException
  {
    ByteArrayOutputStream dstStream = new ByteArrayOutputStream();
    DataOutputStream dst = new DataOutputStream(dstStream);
    try
    {
      writeTo(dst);
    }
    finally
    {
      // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
      // everything writeTo wrote.
      closeQuietly(dstStream);
      closeQuietly(dst);
    }
    return dstStream.toByteArray();
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < attributes.size(); i++) {
      // Each pair is followed by ", " and then the style. For example, one pair and no style give
      // "<pair>, ResultStyle: null".
      builder.append(((Pair3)attributes.elementAt(i)).toString()).append(", ");
    }
    builder.append("ResultStyle: ").append(resultStyle);
    return builder.toString();
  }
}
