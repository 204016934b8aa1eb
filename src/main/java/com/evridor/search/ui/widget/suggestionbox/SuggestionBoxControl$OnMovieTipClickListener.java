/*
 * Receives the showtime array when one is submitted as a query to the suggestion box.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.data.ProxMatchContent;

public interface  SuggestionBoxControl$OnMovieTipClickListener {
    void onMovieTipClicked(ProxMatchContent[] contents);
}
