/*
 * Callbacks a CategorySearchControl makes on its view: showing and hiding the progress wheel, and
 * delivering suggestions, where null means none.
 */
package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.Widget;

public interface CategorySearchWidget extends Widget{

    void showProgressWheel();
    void dismissProgressWheel();
    void onSuggestionSearchComplete(QuickSearch[] data);
}
