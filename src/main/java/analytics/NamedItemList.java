/*
 * Keeps a serializable, named list of search criteria in a synchronized Vector. Items are appended
 * in call order and read back by index.
 */
package analytics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NamedItemList implements Serializable
{
  private static final long serialVersionUID = 7499215704205243144L;

  private String name;
  private Vector items = new Vector();

  public NamedItemList(String name)
  {
    setName(name);
  }

  /**
   * Copies each element of the given list in iteration order. An element that is not a
   * SearchCriteria throws ClassCastException, and a null list throws NullPointerException.
   */
  public NamedItemList(String name, List items)
  {
    setName(name);
    Iterator it = items.iterator();
    while (it.hasNext())
      addItem((SearchCriteria) it.next());
  }

  public String getName()
  {
    return name;
  }

  /**
   * Throws ArrayIndexOutOfBoundsException for any index outside 0 to getItemCount() - 1.
   */
  public SearchCriteria getItem(int i)
  {
    return (SearchCriteria) items.get(i);
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void addItem(SearchCriteria item)
  {
    items.addElement(item);
  }

  public int getItemCount()
  {
    return items.size();
  }
}
