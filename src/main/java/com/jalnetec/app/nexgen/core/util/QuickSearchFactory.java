/*
 * Turns a table of category rows into QuickSearch items. Each row must be non-null and hold
 * exactly five entries: a String id, an Integer key resolved to the title through NavigationApp, a
 * String category, a String source and a Boolean always-on-top flag. Rows of another length are
 * skipped without notice. Each kept row gets a SearchFilter built from its id, title and source.
 * SuggestMatchFactory then makes a SuggestMatch, which is wrapped in a QuickSearch, keeping row
 * order.
 */
package com.jalnetec.app.nexgen.core.util;

import com.evridor.appsupport.shortcut.SuggestMatchFactory;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.ui.model.QuickSearch;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuickSearchFactory {

    private static SearchFilter buildSearchFilter(String resultID, String resultTitle, String resultSource) {
        SearchFilter filter = new SearchFilter();
        // For id "cafe", title "Coffee" and source "poi", this gives
        // "type=cafe|name=Coffee|code=poi", with each value inserted as given.
        String id = "type=" + resultID + "|name=" + resultTitle + "|code=" + resultSource;
        filter.addKeyValuePair("search-result-id", id);
        filter.addKeyValuePair("source", "explore-screen");
        filter.setResultStyle("interest");
        return filter;
    }

    public static List buildQuickSearches(Object[][] categoryData) {
        List suggestMatches = new ArrayList();
        for (Object[] suggestMatchInfo : categoryData) {
            // Entries of the wrong type throw ClassCastException, and a null flag at index 4
            // throws NullPointerException on booleanValue.
            if (suggestMatchInfo != null && suggestMatchInfo.length == 5) {
                String resultID = (String) suggestMatchInfo[0];
                String resultTitle = NavigationApp.getInstance().getStringByKey((Integer) suggestMatchInfo[1]);
                String resultCategory = (String) suggestMatchInfo[2];
                String resultSource = (String) suggestMatchInfo[3];
                Boolean resultAlwaysOnTopResult = (Boolean)suggestMatchInfo[4];
                SearchFilter filter = buildSearchFilter(resultID, resultTitle, resultSource);
                SuggestMatch suggestMatch = SuggestMatchFactory.buildSuggestMatch(resultID, resultTitle, resultCategory, resultSource, filter, resultAlwaysOnTopResult.booleanValue());

                suggestMatches.add(suggestMatch);
            }
        }
        // A null categoryData array fails in the first loop, while an empty one yields an empty
        // list.
        List quickSearches = new ArrayList();
        for (Iterator iterator = suggestMatches.iterator(); iterator.hasNext(); ) {
            quickSearches.add(new QuickSearch((SuggestMatch) iterator.next()));
        }

        return quickSearches;
    }

}
