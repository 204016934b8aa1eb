/*
 * Adapts a KeywordList, passed in as a plain Object, to SuggestionSearchInformation. The count and
 * items come from the list, each item is wrapped in a new SuggestMatch, and hasMoreResults is
 * always false.
 */
package analytics;

import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.SuggestionSearchInformation;

public class SuggestionSearchInfoImpl implements SuggestionSearchInformation {
    private KeywordList keywordList;

    public SuggestionSearchInfoImpl(Object nativeObject) {
        // The cast throws ClassCastException at construction if the object is not a KeywordList.
        this.keywordList = (KeywordList) nativeObject;
    }

    @Override
    public Object getInternalObject() {
        return keywordList;
    }

    @Override
    public int getResultCount() {
        return keywordList.getCount();
    }

    @Override
    public SuggestMatch getSuggestMatch(int index) {
        // When debug is on, the call is logged before and after wrapping, with codes 0 and 1 and
        // the index as text.
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SugestionSearchInformationImpl.getSuggestMatch()", index + "");
        }
        SuggestMatch m = new SuggestMatch(keywordList.getItem(index));
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SuggestionSearchInformationImpl.getSuggestMatch()", "");
        }
        return m;
    }

    @Override
    public boolean hasMoreResults() {
        return false;
    }

}
