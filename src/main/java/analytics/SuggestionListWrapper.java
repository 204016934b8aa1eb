/*
 * Adapts an ItemList3 to SuggestionListInformation: the result count is the list's size, and each
 * entry is wrapped in a new SuggestionList when it is asked for.
 */
package analytics;

import com.evridor.common.data.SuggestionList;
import com.evridor.search.singlesearch.SuggestionListInformation;

public class SuggestionListWrapper implements SuggestionListInformation
{
  private ItemList3 result;

  public SuggestionListWrapper(Object object)
  {
    // Any other object type fails here with ClassCastException.
    result = (ItemList3)object;
  }

  public Object getInternalObject()
  {
    return (Object)result;
  }

  public boolean hasMoreResults()
  {
    return false;
  }

  public int getResultCount()
  {
    return result.size();
  }

  public SuggestionList getSuggestionList(int n)
  {
    return new SuggestionList(result.get(n));
  }
 
}
