package com.evridor.search.singlesearch;

import com.evridor.common.LTKObject;
import com.evridor.common.data.SuggestMatch;

/**
 * The suggestions returned by a suggestion search, one SuggestMatch per index.
 */
public interface SuggestionSearchInformation extends LTKObject {

    public int getResultCount();

    public SuggestMatch getSuggestMatch(int index);

    public boolean hasMoreResults();
}
