package com.evridor.search.singlesearch;

import com.evridor.common.LTKObject;
import com.evridor.common.data.SuggestionList;

/**
 * The suggestion lists returned by a suggestion list request, one SuggestionList per index.
 */
public interface SuggestionListInformation extends LTKObject {

    public int getResultCount();

    public SuggestionList getSuggestionList(int index);

    public boolean hasMoreResults();
}
