/*
 * Pairs a MapRequestParams source with an ordered list of LayerState items. Most getters pass
 * straight through to the source under other names. copy builds a new wrapper from source.copy()
 * plus a copy of each item, and equals compares the source and then the items in order.
 */
package analytics;

import java.util.Vector;

public class ResultSetWrapper
{
  private final MapRequestParams source;

  /**
   * Starts with room for one item. Items are only ever appended, so indexes follow insertion
   * order.
   */
  private Vector items = new Vector(1);

  public ResultSetWrapper(MapRequestParams source)
  {
    this.source = source;
  }

  public String getValue(String field)
  {
    return source.getArg(field);
  }

  public Pair3 getElement(int index)
  {
    return source.getArgs(index);
  }

  // deep copy
  public synchronized ResultSetWrapper copy()
  {
    ResultSetWrapper result;
    // The new source comes from source.copy(), so the copy does not share this wrapper's
    // MapRequestParams reference.
    result = new ResultSetWrapper(source.copy());

    for (int i = 0; i < getSize(); i++)
    {
      result.addItem(getItem(i).copy());
    }

    return result;
  }

  public void addItem(LayerState layerState)
  {
    items.addElement(layerState);
  }

  public String getLabel()
  {
    return source.getName();
  }

  public LayerState getItem(int index)
  {
    // Throws ArrayIndexOutOfBoundsException for an index outside 0..getSize()-1, as
    // Vector.elementAt does.
    return (LayerState) items.elementAt(index);
  }

  public boolean isValid()
  {
    return source.hasHeader();
  }

  public int getCount()
  {
    return source.getHeaderSize();
  }

  public String getDescription()
  {
    return source.getHeaderId();
  }

  /**
   * returns true if items and source are equal
   */
  public boolean equals(Object object)
  {
    ResultSetWrapper compareTo;
    boolean result = false;
    // Requires the exact same class, so a subclass instance is never equal to a plain
    // ResultSetWrapper.
    if (object != null && object.getClass().equals(getClass()))
    {
      compareTo = (ResultSetWrapper) object;
      // Sizes are compared first so the loop can index both lists without running past the end. A
      // null source equals only another null source.
      if (items.size() == compareTo.items.size()
          && ((source == null && compareTo.source == null)
              || (source != null && source.equals(compareTo.source))))
      {
        int size = items.size();
        result = true;
        for (int i = 0; i < size; i++)
        {
          // Each pair is compared with the item's own equals, in order, so the same items in a
          // different order are unequal.
          if (!items.elementAt(i).equals(compareTo.items.elementAt(i)))
          {
            result = false;
            break;
          }
        }
      }
    }

    return result;
  }

  public ItemList2 getGeometry()
  {
    return source.getSource();
  }

  public String getCategory()
  {
    return source.getFormat();
  }

  public int getTypeCode()
  {
    return source.getArgCount();
  }

  public int getSize()
  {
    return items.size();
  }

  public MapRequestParams getSource()
  {
    return source;
  }
}
