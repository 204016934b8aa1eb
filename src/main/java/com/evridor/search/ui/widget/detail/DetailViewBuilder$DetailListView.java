/*
 * Turns the detail list into a paging list. The constructor removes the selector, scrollbar and
 * dividers and turns on the load-more indicator. The overscroll hook then decides whether to fetch
 * another page through the builder. Which search runs depends on which adapter list is populated,
 * and paging stops at 100 rows or when the search info reports no more results.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.evridor.search.ui.R;
import com.evridor.search.ui.common.views.SUKListView;

class DetailViewBuilder$DetailListView extends SUKListView {
   	
	final DetailViewBuilder detailViewBuilder;

	public DetailViewBuilder$DetailListView(final DetailViewBuilder detailViewBuilder, Context context) {
		super(context);
        this.detailViewBuilder=detailViewBuilder;
		// An empty BitmapDrawable as the selector means pressed rows show no highlight.
		setSelector(new BitmapDrawable());
		setVerticalScrollBarEnabled(false);
		setDividerHeight(0);
		setBackgroundResource(R.drawable.ltk_suk_detail_bg);
		// Enable load more indicator.
		setLoadingMoreIndicatorEnabled(true);
	}
	  
	@Override
	protected void onOverScrollDown(){
		super.onOverScrollDown();
		
		// Example: with theaters loaded, 40 rows and movieSearchInfo.hasMoreResults() true,
		// another movie detail page is requested. At 100 rows the indicator is switched off
		// instead.
		if(detailViewBuilder.movieTheaterAdapter.theaters != null){
            if (getAdapter().getCount() < 100
                    && detailViewBuilder.movieTheaterAdapter.movieSearchInfo != null
					&& detailViewBuilder.movieTheaterAdapter.movieSearchInfo.hasMoreResults()) {
				detailViewBuilder.searchMoreMovieDetail();
			} else {
				detailViewBuilder.listView.setLoadingMoreIndicatorEnabled(false);
			}
			
		} else if(detailViewBuilder.movieTheaterAdapter.movies != null){
			
            if (getAdapter().getCount() < 100
                    && detailViewBuilder.movieTheaterAdapter.theaterSearchInfo != null
					&& detailViewBuilder.movieTheaterAdapter.theaterSearchInfo.hasMoreResults()) {
				detailViewBuilder.searchMoreTheaterDetail();
			} else {
				detailViewBuilder.listView.setLoadingMoreIndicatorEnabled(false);
			}
			
		} else {
			// Neither list is set, so there is nothing to page.
			detailViewBuilder.listView.setLoadingMoreIndicatorEnabled(false);
		}
		
	}
}
