/*
 * Shows a horizontally swipeable set of detail pages for search results: places, lists of movies,
 * a single movie or event with its theaters, or a single theater with its movies. A load call
 * picks the data mode by building a new pager adapter, then selects the first page to show. The
 * adapter creates one page builder per position on demand and keeps it in a cache shared with this
 * view, so pages removed from the pager are reused. That cache is how layout, configuration,
 * distance, route and page-selection updates reach the pages. initialize must run before any card
 * or theater page is built, because those pages read route data from the control.
 */
package com.evridor.search.ui.widget.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.collections.ConcurrentWeakHashMap;
import com.evridor.search.ui.model.Card;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Page builders and their views live in mBuilderCache; the ViewPager only holds whichever page
 * views the adapter has currently attached.
 */
public class DetailView extends FrameLayout implements DetailWidget {
    public static final String TAG = DetailView.class.getSimpleName();
    

    /**
     * Called for taps that land outside the detail content, both through the top margin view and
     * through the page touch listener.
     */
    View.OnClickListener mEmptySpaceOnclickListener;
    /**
     * External receiver of page events; it may be null or replaced at any time, because the relay
     * below reads it on each call.
     */
    DetailViewlEventsListener mDetaiViewlEventsListener;
    AbsListView.OnScrollListener mOnScrollListener;
    ViewPager.OnPageChangeListener mOnPageChangeListener;
    
    /**
     * A LinkedHashMap, so custom actions are handed to new builders in the order their types were
     * first added; adding a type again replaces its listener but keeps its place.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, OnCustomActionListener> mCustomActionMap = new LinkedHashMap<Integer, OnCustomActionListener>();

    /**
     * Builders receive this relay instead of the external listener, so a listener set after pages
     * are built still gets their events.
     */
    DetailViewlEventsListener mDefaultEventsListener = new MyDetailViewlEventsListener(this);

    private Context mContext;
    DetailControl mControl;
    LTKContext mLtkContext;
    LocationProvider mLocationProvider;
    private int mTopEmptySpace = 0;
    private MyPagerAdapter mViewPagerAdapter;
    /**
     * Maps each page builder to its pager position; entries survive destroyItem and are dropped
     * only by clear() or by constructing a new adapter.
     */
    Map<DetailViewBuilder, Integer> mBuilderCache = new HashMap<DetailViewBuilder, Integer>();
    /**
     * onSingleTapUp returns true, so the detector's onTouchEvent reports true when a single tap is
     * completed, which the page touch listener treats as a click.
     */
    GestureDetector mGestureDetector = new GestureDetector(
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return true;
                }
            });
    /**
     * -1 means no value has been set yet; the value is copied into each builder when it is
     * created, so later changes affect only pages built afterwards.
     */
    int mDatePickerVisibility = -1;
    ViewPager mViewPager;
    SearchListener mSearchListener;
    /**
     * Position chosen by the latest load call, -1 before any; instantiateItem compares against it
     * to notify that page once it exists.
     */
    int mInitSelectedPosition = -1;

    public DetailView(Context context) {
        super(context);
        init(context);
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Requires an Activity context and throws IllegalArgumentException otherwise. Field
     * initializers, including mDefaultOnPageChangeListener, run before this body, so the listener
     * installed here is never null.
     */
    private void init(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Must pass Activity to DetailView When initialize it.");
        }
        mContext = context;

        mViewPager = new ViewPager(mContext);
        addView(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewPager.setAdapter(null);
        mViewPager.setOnPageChangeListener(mDefaultOnPageChangeListener);

    }

    /**
     * The direct onPageSelected call forwards the selection even when the ViewPager reports no
     * change, for example when the position equals the current one. Builders not yet created are
     * notified later by instantiateItem, once their page at this position is built.
     */
    private void setCurrentItem(int position) {
        mInitSelectedPosition = position;
        mViewPager.setCurrentItem(position, false);
        mDefaultOnPageChangeListener.onPageSelected(position);
    }

    /**
     * Every page view must contain the top margin space view; it gets the empty-space click
     * listener and the stored height.
     */
    final void setTopMargin(View realContentView) {
        View topView = realContentView.findViewById(R.id.ltk_suk_top_margin_space);
        topView.setOnClickListener(mEmptySpaceOnclickListener);
        ViewUtils.setHeight(topView, mTopEmptySpace);
    }

    @Override
    public void addCustomAction(int type, OnCustomActionListener listener) {
        mCustomActionMap.put(type, listener);
    }

    /**
     * Detaching the adapter before dropping the cached builders means no page can be rebuilt from
     * a stale builder.
     */
    void clear() {
        mViewPager.setAdapter(null);
        mViewPager.removeAllViews();
        mBuilderCache.clear();
        System.gc();
    }

    /**
     * Throws IllegalStateException until initialize has run.
     */
    @Override
    public DetailControl getControl() {
        if (mControl == null)
            throw new IllegalStateException("Not initialized! Call initialize() first.");
        return mControl;
    }

    DetailViewBuilder getCurrentDetailViewBuilder() {
        return getDetailViewBuilder(mViewPager.getCurrentItem());
    }
    
    /**
     * Scans the cache for the builder at the pager's current item and returns its header top; it
     * returns 0 while that page has no builder.
     */
    public int getCurrentDetailViewTop() {
    	int top = 0;
    	
    	for (DetailViewBuilder builder : mBuilderCache.keySet()) {
            int position = mBuilderCache.get(builder);
            if (position == mViewPager.getCurrentItem()) {
            	top = builder.getHeaderViewTop();
                break;
            }
        }
    	
    	return top;
    }

    /**
     * Where the current page's header (its card) ends in the window; 0 while the page has no builder.
     */
    public int getCurrentDetailViewBottom() {
        // at[1] is the header's y in the window; with the header at y=120 and height 300 this
        // returns 420.
        DetailViewBuilder builder = getCurrentDetailViewBuilder();
        int[] at = new int[2];
        if (builder == null || builder.headerView == null) {
            return 0;
        }
        builder.headerView.getLocationInWindow(at);
        return at[1] + builder.headerView.getHeight();
    }

    /**
     * Linear search of the cache by position; returns null when no builder has been created for
     * that page yet.
     */
    DetailViewBuilder getDetailViewBuilder(int position) {
        DetailViewBuilder builder = null;
        for (DetailViewBuilder key : mBuilderCache.keySet()) {
            if (mBuilderCache.get(key) == position) {
                builder = key;
            }
        }
        return builder;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        mControl = new DetailControl(ltkContext, locationProvider, this);
        mLtkContext = ltkContext;
        mLocationProvider = locationProvider;
    }

    /**
     * Constructing the adapter clears mBuilderCache, so builders from the previous data are
     * discarded before any page of the new data is built.
     */
    void loadData(Card[] places, int selectedPosition) {
        mViewPagerAdapter = new MyPagerAdapter(this, places);
        mViewPager.setAdapter(mViewPagerAdapter);
        setCurrentItem(selectedPosition);
    }

    /**
     * Single-event mode has exactly one page, so position 0 is always the one selected.
     */
    void loadMovie(EventContent movie, Card[] theaters, Date releaseDate) {
        mViewPagerAdapter = new MyPagerAdapter(this, movie, theaters, releaseDate);
        mViewPager.setAdapter(mViewPagerAdapter);
        setCurrentItem(0);
    }

    void loadMovie(ProxMatchContent movie, Card[] theaters, Date releaseDate) {
        mViewPagerAdapter = new MyPagerAdapter(this, movie, theaters, releaseDate);
        mViewPager.setAdapter(mViewPagerAdapter);
        setCurrentItem(0);
    }

    void loadMovie(ProxMatchContent[] movies, int selectedPosition) {
        mViewPagerAdapter = new MyPagerAdapter(this, movies);
        mViewPager.setAdapter(mViewPagerAdapter);
        setCurrentItem(selectedPosition);
    }

    /**
     * releaseDates is indexed by page position, so it is expected to be at least as long as
     * movies.
     */
    void loadMovie(ProxMatchContent[] movies, int selectedPosition, Date[] releaseDates) {
        mViewPagerAdapter = new MyPagerAdapter(this, movies, releaseDates);
        mViewPager.setAdapter(mViewPagerAdapter);
        setCurrentItem(selectedPosition);
    }

    void loadTheater(Card theater, EventContent[] movies, Date selectedDate) {
        mViewPagerAdapter = new MyPagerAdapter(this, theater, movies, selectedDate);
        mViewPager.setAdapter(mViewPagerAdapter);
        setCurrentItem(0);
    }

    /**
     * Forwarded to every cached builder, including pages not currently attached to the pager.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        for (DetailViewBuilder builder : mBuilderCache.keySet()) {
            if (builder != null) {
                builder.onConfigurationChanged(newConfig);
            }
        }

    }

    /**
     * Runs after children are laid out, so the current page's builder can decide on the address
     * layout from its actual size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        DetailViewBuilder currentDetailViewBuilder = getCurrentDetailViewBuilder();
        if (currentDetailViewBuilder != null) {
            currentDetailViewBuilder.changeAddressToTwoLinesIfNeeded();
        }
    }

    /**
     * Updates all cached builders, not only the visible page.
     */
    public void refreshDistance() {
        for (DetailViewBuilder builder : mBuilderCache.keySet()) {
            builder.refreshDistance();
        }
    }

    public void setDatePickerVisibility(int visibility) {
        mDatePickerVisibility = visibility;
    }

    @Override
    public void setOnEmptySpaceClickListener(View.OnClickListener onClickListener) {
        this.mEmptySpaceOnclickListener = onClickListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
    }

    /**
     * Stores the height for pages built later and applies it to the pages the pager currently
     * holds.
     */
    @Override
    public void setTopEmptySpace(int height) {
        mTopEmptySpace = height;
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View realContentView = mViewPager.getChildAt(i);
            setTopMargin(realContentView);
        }
    }

    @Override
    public void setViewlEventsListener(DetailViewlEventsListener listener) {
        mDetaiViewlEventsListener = listener;
    }

    /**
     * Clears each builder's route info, then sets it again from the control, looked up by the
     * place of the card at the builder's position. When the adapter holds no card array, the loop
     * ends after the first builder has been cleared. mViewPagerAdapter is set by every load call,
     * and builders exist only after one.
     */
    void updateRouteInfo() {
        for (DetailViewBuilder builder : mBuilderCache.keySet()) {
            builder.setRouteInfo(null);
            Card[] cards = mViewPagerAdapter.cards;
            if (cards == null) {
                break;
            }

            int position = mBuilderCache.get(builder);
            if (position < cards.length && cards[position] != null) {
                builder.setRouteInfo(mControl.getSuperFavoriteRouteInfo().get(cards[position].getPlace()));
            }
        }
    }

    /**
     * Only selection does work: the external listener is told first, then each cached builder at
     * that position gets onPageShowUp.
     */
    ViewPager.OnPageChangeListener mDefaultOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
            for (DetailViewBuilder builder : mBuilderCache.keySet()) {
                int bPosition = mBuilderCache.get(builder);
                if (bPosition == position) {
                    builder.onPageShowUp(position);
                }
            }
        }
    };

    /**
     * Chooses which build method instantiateItem uses; SingleMovie serves both the
     * ProxMatchContent and the EventContent single-item modes.
     */
    enum DetailType {
        Card, // data info mode
        Movie, // movie list mode
        SingleMovie, // only movie data info mode
        SingleTheater // only theater data info mode
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * Each callback is passed on to detailView's current external listener and dropped when none
     * is set.
     */
    static class MyDetailViewlEventsListener implements DetailViewlEventsListener {
        final DetailView detailView;

        MyDetailViewlEventsListener(DetailView detailView) {
            this.detailView = detailView;
        }

        @Override
        public void onAddFavoriteClick(ImageView addToFavoriteImageView, Card card) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onAddFavoriteClick(addToFavoriteImageView, card);
            }

        }

        @Override
        public void onHeaderClick(Card place) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onHeaderClick(place);
            }
        }

        @Override
        public void onMovieClick(EventContent movie, Card[] theaters, Date date) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onMovieClick(movie, theaters, date);
            }

        }

        @Override
        public void onMultiEventClick(Card mainEventPlace) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onMultiEventClick(mainEventPlace);
            }

        }

        @Override
        public void onNameEditButtonClicked(Card place) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onNameEditButtonClicked(place);
            }
        }

        @Override
        public void onPhoneCallClick(String phoneNumber, Card detailPlace) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onPhoneCallClick(phoneNumber, detailPlace);
            }
        }

        @Override
        public void onPhotoGalleryClick(Card place) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onPhotoGalleryClick(place);
            }
        }

        @Override
        public void onReviewsClick(Card place) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onReviewsClick(place);
            }

        }

        @Override
        public void onSingleEventClick(Card eventPlace) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onSingleEventClick(eventPlace);
            }

        }

        @Override
        public void onTheaterClick(Card theater, EventContent[] movies, Date date) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onTheaterClick(theater, movies, date);
            }

        }

        @Override
        public void onWebPageUrlClick(String url, Card detailPlace) {
            if (detailView.mDetaiViewlEventsListener != null) {
                detailView.mDetaiViewlEventsListener.onWebPageUrlClick(url, detailPlace);
            }

        }
    }

    /**
     * Each constructor fills exactly one data mode, so getCount and instantiateItem see a single
     * non-null source; release dates go with the movie and single-item modes.
     */
    static class MyPagerAdapter extends PagerAdapter {
        final DetailView detailView;
        /**
         * Package-visible because updateRouteInfo reads it; null outside card mode.
         */
        Card[] cards;
        private ProxMatchContent[] movies;
        private Pair<ProxMatchContent, Card[]> singleMovie;
        private Pair<Card, EventContent[]> singleTheater;
        private Pair<EventContent, Card[]> singleEvent;
        private Date[] releaseDates;
        /**
         * Theater lists from movie detail results, keyed by the movie content; as a weak-keyed
         * map, an entry lasts only as long as its key is still referenced.
         */
        ConcurrentWeakHashMap<ProxMatchContent, Card[]> movieLoadCache = new ConcurrentWeakHashMap<ProxMatchContent, Card[]>();

        MyPagerAdapter(DetailView detailView, Card[] eventPlaces) {
            this.detailView = detailView;
            init();
            cards = eventPlaces;
        }

        public MyPagerAdapter(DetailView detailView, ProxMatchContent movie, Card[] theaters, Date selectedDate) {
            this.detailView = detailView;
            init();
            singleMovie = new Pair<ProxMatchContent, Card[]>(movie, theaters);
            releaseDates = new Date[] { selectedDate };

        }

        MyPagerAdapter(DetailView detailView, EventContent movie, Card[] theaters, Date selectedDate) {
            this.detailView = detailView;
            init();
            singleEvent = new Pair<EventContent, Card[]>(movie, theaters);
            releaseDates = new Date[] { selectedDate };
        }

        MyPagerAdapter(DetailView detailView, Card theater, EventContent[] movies, Date selectedDate) {
            this.detailView = detailView;
            init();
            singleTheater = new Pair<Card, EventContent[]>(theater, movies);
            releaseDates = new Date[] { selectedDate };
        }

        MyPagerAdapter(DetailView detailView, ProxMatchContent[] movies) {
            this.detailView = detailView;
            init();
            this.movies = movies;
        }

        MyPagerAdapter(DetailView detailView, ProxMatchContent[] movies, Date[] releaseDates) {
            this.detailView = detailView;
            init();
            this.movies = movies;
            this.releaseDates = releaseDates;
        }

        /**
         * Shared by all constructors: a new adapter must not find builders from the previous data
         * at its positions.
         */
        private void init() {
            detailView.mBuilderCache.clear();
        }

        /**
         * A builder already cached for this position has its existing view attached again and
         * returned as is. A new builder is registered in the cache before its page is built, then
         * given the view-wide settings and custom actions.
         */
        private View instantiateItem(ViewGroup container, int position, DetailType type) {
            View view = null;
            for (DetailViewBuilder builder : detailView.mBuilderCache.keySet()) {
                int bPosition = detailView.mBuilderCache.get(builder);
                if (bPosition == position) {
                    container.addView(builder.getView());
                    view = builder.getView();
                    return view;
                }
            }
            DetailViewBuilder mDetailViewBuilder = new DetailViewBuilder(detailView.getContext(), detailView.mLtkContext, detailView.mLocationProvider, type);
            detailView.mBuilderCache.put(mDetailViewBuilder, position);

            mDetailViewBuilder.setDatePickerVisibility(detailView.mDatePickerVisibility);
            mDetailViewBuilder.setSearchListener(detailView.mSearchListener);
            for (int key : detailView.mCustomActionMap.keySet()) {
                mDetailViewBuilder.addCustomAction(key, detailView.mCustomActionMap.get(key));
            }
            switch (type) {
                case Card:
                    // Route info is looked up by the card's place, so the card at this position
                    // must be non-null.
                    mDetailViewBuilder.setRouteInfo(detailView.mControl.getSuperFavoriteRouteInfo().get(cards[position].getPlace()));
                    view = mDetailViewBuilder.build(cards[position], detailView.mDefaultEventsListener);
                    break;
                case Movie:
                    final ProxMatchContent content = movies[position];
                    // Passes any theater list cached earlier for the same content; the release
                    // date is null when the adapter was created without dates.
                    view = mDetailViewBuilder.buildMovieDetail(content, movieLoadCache.get(content), releaseDates == null ? null : releaseDates[position], detailView.mDefaultEventsListener);
                    // Replaces the search listener so that movie detail results are stored in
                    // movieLoadCache under this page's content and then passed on to the wrapped
                    // listener.
                    mDetailViewBuilder.setSearchListener(new SearchListenerAdapter(detailView.mSearchListener) {
                        @Override
                        public void onMovieDetailResult(LTKRequest ltkRequest, SingleSearchInformation searchInformation, ProxMatchContent movie,
                                Card[] movieList) {
                         // cache the movie list for later use
                            movieLoadCache.put(content, movieList);
                            super.onMovieDetailResult(ltkRequest, searchInformation, movie, movieList);
                        }

                    });
                    break;
                case SingleMovie:
                    if (singleMovie != null) {
                        // singleMovie is checked first; otherwise the event pair is used.
                        // releaseDates[0] is the date the constructor stored for the single item.
                        view = mDetailViewBuilder.buildMovieDetail(singleMovie.first, singleMovie.second, releaseDates[0], detailView.mDefaultEventsListener);
                    } else {
                        view = mDetailViewBuilder.buildMovieDetail(singleEvent.first, singleEvent.second, releaseDates[0], detailView.mDefaultEventsListener);
                    }
                    break;
                case SingleTheater:
                    mDetailViewBuilder.setRouteInfo(detailView.mControl.getSuperFavoriteRouteInfo().get(singleTheater.first.getPlace()));
                    view = mDetailViewBuilder.buildTheaterDetail(singleTheater.first, singleTheater.second, releaseDates[0], detailView.mDefaultEventsListener);
                    break;
            
            }
            // Applied after the view exists, so the stored top space height and the click listener
            // reach the new page.
            detailView.setTopMargin(view);
            mDetailViewBuilder.setOnScrollListener(detailView.mOnScrollListener);
            final View realContentView = view.findViewById(R.id.ltk_suk_detail_container);
            // In card mode, when the current card is not a theater, a completed tap whose screen
            // position falls outside the visible detail container counts as a click on empty
            // space. The card tested is the pager's current item, not this page's. Returning false
            // lets the touch continue to the page's content and to the pager.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (cards != null && cards.length > 0 && !cards[detailView.mViewPager.getCurrentItem()].isTheater()) {
                        Rect f = new Rect();
                        realContentView.getGlobalVisibleRect(f); // Visible部分显示的
                        if (!f.contains((int) event.getRawX(), (int) event.getRawY())) { // 如果按到的是detail之外的部分

                            if (detailView.mGestureDetector.onTouchEvent(event)) { // 如果是点击事件
                                if (detailView.mEmptySpaceOnclickListener != null) {
                                    detailView.mEmptySpaceOnclickListener.onClick(v);
                                }
                            }
                        }
                    }
                    return false;
                }
            });

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The builder is now cached at this position, so the onPageSelected call can reach it
            // with onPageShowUp; the external listener is told again too.
            if (position == detailView.mInitSelectedPosition) {
                // 初次加载的时候，需要手动触发一次onPageSelected操作
                detailView.mDefaultOnPageChangeListener.onPageSelected(position);
            }
            return view;
        }

        /**
         * Only the view is removed; its builder stays in mBuilderCache, so the same page is
         * re-attached unchanged when it comes back into range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
                System.gc();
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        /**
         * Movies take precedence over cards, and single modes give one page; for example, five
         * cards make five pages, and no data gives zero.
         */
        @Override
        public int getCount() {
            if (movies != null) {
                return movies.length;
            } else if (cards != null) {
                return cards.length;
            } else if (singleMovie != null || singleEvent != null || singleTheater != null) {
                return 1;
            }
            return 0;
        }

        /**
         * The returned view is also the page key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (cards != null) {
                view = instantiateItem(container, position, DetailType.Card);
            } else if (movies != null) {
                view = instantiateItem(container, position, DetailType.Movie);
            } else if (singleMovie != null) {
                view = instantiateItem(container, position, DetailType.SingleMovie);
            } else if (singleEvent != null) {
                view = instantiateItem(container, position, DetailType.SingleMovie);
            } else if (singleTheater != null) {
                view = instantiateItem(container, position, DetailType.SingleTheater);

            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }
    }

}
