package com.evridor.search.ui.widget.explore;

import android.content.Context;
import android.content.SharedPreferences;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.control.SearchWidgetController;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;

import java.util.List;

/**
 * Control of {@link ExploreWidget}. It is just the simple implementation. You can obtain
 * information such as the Quick Search list through this class.
 */
public class ExploreControl {

	/**
	 * All flags live in one private preferences file, keyed by this package name.
	 */
	private static String EXPLORE_PREFERENCE = "com.evridor.search.ui.widget.explore";
	private static String PREF_KEY_IS_ADD_BUTTON_CLICKED = "PREF_KEY_IS_ADD_BUTTON_CLICKED";
	protected LTKRequest mLastSearchRequest;
	/** "NoProperResults" after a quick search found nothing; ExploreView tells the user once. */
	static String receivedResult;
	private ExploreControl$OnExploreViewEventListener mOnExploreListener;
	private OnInterestSelectedListener mOnInterestSelectedListener;
	/**
	 * Keeps the latest request so the next searchByInterest can cancel it. A null card array is
	 * logged as 0 results.
	 */
	private SearchCallback mSearchCallback = new SearchCallback() {
		@Override
		public void onSearchRequestCreated(LTKRequest request) {
			super.onSearchRequestCreated(request);
			mLastSearchRequest = request;
		}

		@Override
		public void onSearchResult(SearchResult result) {
			super.onSearchResult(result);
			SUKDebugUtils.logP("[Explore]", (result.getCards() == null ? 0 : result.getCards().length) + " Results returned.");
			if (result.getCards() == null || result.getCards().length == 0) receivedResult = "NoProperResults";
		}
	};
	private LTKContext ltkContext;
	private SearchWrapper mSearchWrapper;

	public ExploreControl(LTKContext context, Context applicationContext, LocationProvider locationProvider) {
		ltkContext = context;
		mSearchWrapper = new SearchWrapper(context, applicationContext, locationProvider);
		// Must run before the default listener is created, because its constructor fetches the
		// explore handler from this controller.
		SearchWidgetController.getInstance().init(context, locationProvider);
		// One object serves as both the search listener and the view listener. Replacing either
		// setter later leaves the other still pointing at it.
		DefaultExploerEventListener listener = new DefaultExploerEventListener(applicationContext);
		setSearchListner(listener);
		setOnViewEventListener(listener);
	}

	/**
	 * Returns false until setAddButtonClicked has stored a value.
	 */
	static boolean isAddButtonClicked(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(EXPLORE_PREFERENCE, Context.MODE_PRIVATE);
		return prefs.getBoolean(PREF_KEY_IS_ADD_BUTTON_CLICKED, false);
	}

	static void setAddButtonClicked(Context context, boolean isClicked) {
		SharedPreferences prefs = context.getSharedPreferences(EXPLORE_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREF_KEY_IS_ADD_BUTTON_CLICKED, isClicked);
		// apply() writes asynchronously, but a read right after it already sees the new value.
		editor.apply();
	}

	/**
	 * Gets user selected interest list.
	 * 
	 * @return The list of {@link QuickSearch}.
	 */
	List getQuickSearchList() {
		return DataSourceManager.Interests.getUserQuickSearchs(ltkContext);
	}

	public boolean isWantAdvertisement() {
		return mSearchWrapper.isWantAdvertisement();
	}

	/**
	 * Sends notification to
	 * {@link ExploreControl$OnExploreViewEventListener#onAddInterestButtonClicked()} when user clicks add category
	 * icon.
	 * 
	 * @see ExploreControl$OnExploreViewEventListener
	 */
	void onAddCategoryIconSelected() {
		if (mOnExploreListener != null) mOnExploreListener.onAddInterestButtonClicked();
	}

	void quickSearchSelected(QuickSearch quickSearch) {
		// The listener is told about the selection before the search starts. The single item is
		// wrapped in a one-element array.
		if (mOnInterestSelectedListener != null) mOnInterestSelectedListener.onQuickSearchSelected(new QuickSearch[] { quickSearch });
		searchByInterest(quickSearch);
	}

	/**
	 * Cancels any earlier request first, so this control only tracks the newest search.
	 */
	void searchByInterest(QuickSearch... quickSearches) {
		if (mLastSearchRequest != null) {
			mLastSearchRequest.cancelRequest();
			mLastSearchRequest = null;
		}
		if (mSearchCallback != null) mSearchWrapper.query(quickSearches, mSearchCallback);
	}

	public void setOnInterestSelectedListener(OnInterestSelectedListener listener) {
		mOnInterestSelectedListener = listener;
	}

	/**
	 * Sets {@link ExploreControl$OnExploreViewEventListener} to this control so that it will receive the notification
	 * basing on user action such as clicking the add category icon, select the interests...etc.
	 * 
	 * @param listener The implementation of {@link ExploreControl$OnExploreViewEventListener}
	 * 
	 * @see ExploreControl$OnExploreViewEventListener
	 */
	public void setOnViewEventListener(ExploreControl$OnExploreViewEventListener listener) {
		mOnExploreListener = listener;
	}

	/**
	 * Sets {@link SearchListener} to this control so that it will receive the notification basing
	 * on search process.
	 * 
	 * @param listener The implementation of {@link SearchListener}
	 * 
	 * @see SearchListener
	 */
	public void setSearchListner(SearchListener listener) {
		mSearchCallback.setSearchListener(listener);
	}

	public void setWantAdvertisement(boolean wantAdvertisement) {
		mSearchWrapper.setWantAdvertisement(wantAdvertisement);
	}

	/**
	 * Notifies the new {@link QuickSearch} list to {@link ExploreControl$OnExploreViewEventListener}.
	 * <p/>
	 * In this case {@link ExploreControl$OnExploreViewEventListener#onUpdateSelectedInterests(QuickSearch[])} is
	 * triggered.
	 * 
	 * @param newQuickSearchList The new quickSearch list.
	 * 
	 * @see ExploreControl$OnExploreViewEventListener
	 */
	void updateSelectedQuickSearch(List newQuickSearchList) {
		// Listeners are notified before the list is persisted. Every element must be a
		// QuickSearch, or toArray throws ArrayStoreException. An empty list yields an empty array.
		if (mOnExploreListener != null) mOnExploreListener.onUpdateSelectedInterests((QuickSearch[]) newQuickSearchList.toArray(new QuickSearch[0]));

		DataSourceManager.Interests.updateUserQuickSearchs(ltkContext, newQuickSearchList);
	}
}
