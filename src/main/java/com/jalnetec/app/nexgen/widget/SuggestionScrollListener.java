/*
 * Scroll listener registered on the suggestion box. Both callbacks are empty, so scrolling the
 * suggestion list triggers no action in this code.
 */
package com.jalnetec.app.nexgen.widget;

import android.widget.AbsListView;

class SuggestionScrollListener
    implements AbsListView.OnScrollListener
{
    final SearchBoxController owner;
    
    SuggestionScrollListener(SearchBoxController owner_)
    {
        owner = owner_;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount)
    {
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
