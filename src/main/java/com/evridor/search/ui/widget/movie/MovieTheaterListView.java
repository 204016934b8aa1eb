/*
 * Hosts a two-page pager holding a movie list and a theater list, switched only by the tab buttons
 * or by showMovieTab and showTheaterTab, with a drop-down filter for movies. initialize() must run
 * before any search: it creates the MovieTheaterControl that the click, over-scroll and item
 * listeners call, and the date formatters that date grouping needs. The control answers through
 * setMovies and setTheaters, which fill the adapters. Over-scrolling a list asks for the next page
 * until the row count reaches 100 or the control reports no more results. Loading movies empties
 * the theater list, so the next visit to the theater tab starts a fresh theater search.
 */
package com.evridor.search.ui.widget.movie;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.FixedDate;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.views.SUKListView;
import com.evridor.search.ui.common.views.SUKViewPager;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;

import android.support.v4.view.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MovieTheaterListView extends FrameLayout implements
        MovieTheaterWidget {
    /**
     * Paging stops once an adapter holds this many rows; for movies the count includes date header
     * rows.
     */
    private static final int MOVIE_THEATER_MAX_SIZE = 100;
    static final String TAG = MovieTheaterListView.class.getSimpleName();
    MovieTheaterControl mControl;
    Context mCtx;
    private DataSetObserver mDataSetObserver;
    private SimpleDateFormat mDateFormater;
    TextView mDropDownBtn;
    DropDownList mDropDownList;
    String[] mDropDownMenus;
    FavoriteList mFavoriteList;
    ImageLoader mImgLoader;
    private View mListContainer;
    LocationProvider mLocationProvider;
    LTKContext mLtkContext;
    View mMoveBtnIndicator;
    View mMovieBtn;
    private TextView mMovieBtnText;
    SUKListView mMovieListView;
    MovieAdapter mMoviesDataAdapter;
    View.OnClickListener mOnMovieTabClickListener;
    View.OnClickListener mOnTheaterTabClickListener;
    /**
     * Holds the release day of each movie row, in row order, only while a non-zero filter groups
     * rows by date. getDates hands it to the control together with the movies on item click.
     */
    private List mReleaseDates;
    private int mTabDefaultTextColor;
    private int mTabHighlightTextColor;
    View mTheaterBtn;
    View mTheaterBtnIndicator;
    private TextView mTheaterBtnText;
    DragableListView mTheaterListView;
    View mTheaterProgressBar;
    ArrayAdapter mTheatersDataAdapter;
    SUKViewPager mViewPager;
    private SimpleDateFormat mWeekDayFormater;
    private LTKContext.OnDistanceUnitChangeListener onDistanceUnitChangeListener;
    /**
     * Orders dates ascending by millisecond value; used to sort the day groups.
     */
    private Comparator mDateComparator = new Comparator<Date>() {
        public int compare(Date first, Date second) {
            return first.getTime() == second.getTime() ? 0
                    : first.getTime() > second.getTime() ? 1 : -1;
        }
    };
    /**
     * Handles the drop-down button and both tab buttons, and is also reached from onPageSelected.
     * Nothing happens while the pager has no visible area on screen.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (MovieTheaterListView.this.mViewPager.getGlobalVisibleRect(new Rect())) {
                if (view.getId() == R.id.ltk_suk_drop_down) {
                    MovieTheaterListView.this.toggleDropDownList();
                } else {
                    // The indicator is visible only for the active tab, so tapping the active tab
                    // skips this block. Switching to an empty movie list starts a search with the
                    // current filter index.
                    if ((view.getId() == R.id.ltk_suk_btn_movie) && (MovieTheaterListView.this.mMoveBtnIndicator.getVisibility() != View.VISIBLE)) {
                        MovieTheaterListView.this.showMovieTab();
                        if (MovieTheaterListView.this.mOnMovieTabClickListener != null) {
                            MovieTheaterListView.this.mOnMovieTabClickListener.onClick(view);
                        }
                        if (MovieTheaterListView.this.isMovieListEmpty()) {
                            MovieTheaterListView.this.mControl.searchMovies(MovieTheaterListView.this.mDropDownList.getSelectedIndex());
                        }
                    } else if ((view.getId() == R.id.ltk_suk_btn_theater) && (MovieTheaterListView.this.mTheaterBtnIndicator.getVisibility() != View.VISIBLE)) {
                        MovieTheaterListView.this.showTheaterTab();
                        if (MovieTheaterListView.this.mOnTheaterTabClickListener != null) {
                            MovieTheaterListView.this.mOnTheaterTabClickListener.onClick(view);
                        }
                        if (MovieTheaterListView.this.isTheaterListEmpty()) {
                            // The progress bar is added as a header sized to the list's measured
                            // height, so it fills the empty list. setTheaters removes it when
                            // results arrive.
                            MovieTheaterListView.this.mTheaterListView.addHeaderView(MovieTheaterListView.this.mTheaterProgressBar);
                            MovieTheaterListView.this.mTheaterProgressBar.getLayoutParams().height = MovieTheaterListView.this.mTheaterListView.getMeasuredHeight();
                            MovieTheaterListView.this.mControl.searchTheaters();
                        }
                    }
                    // Runs for both tab buttons even when the tab was already active, restating
                    // the indicators and the drop-down's visibility.
                    MovieTheaterListView.this.updateHeaderButton(view.getId() == R.id.ltk_suk_btn_movie);
                }
            }
        }
    };

    public MovieTheaterListView(Context context) {
        super(context);
        init();
    }

    public MovieTheaterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovieTheaterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.mCtx = getContext();
        // Filter labels. Their order gives the indices 0, 1 and 2 that getMovieListType,
        // proxContentToMovie and the control use.
        this.mDropDownMenus = this.mCtx.getResources().getStringArray(R.array.ltk_suk_movie_list_filters);
        this.mImgLoader = ImageLoader.instance(this.mCtx);

        LayoutInflater.from(this.mCtx).inflate(R.layout.ltk_suk_movie_theatre, this);

        this.mMoveBtnIndicator = findViewById(R.id.ltk_suk_movie_btn_indicator);
        this.mTheaterBtnIndicator = findViewById(R.id.ltk_suk_theater_btn_indicator);
        this.mDropDownBtn = ((TextView) findViewById(R.id.ltk_suk_drop_down));
        this.mDropDownBtn.setOnClickListener(this.mOnClickListener);

        // Built after mDropDownMenus is loaded, because the popup reads it for its rows and its
        // width.
        this.mDropDownList = new DropDownList(this);
        this.mDropDownBtn.setText(this.mDropDownList.getSelectedItem());

        this.mMovieBtn = findViewById(R.id.ltk_suk_btn_movie);
        this.mTheaterBtn = findViewById(R.id.ltk_suk_btn_theater);

        this.mMovieBtnText = ((TextView) findViewById(R.id.ltk_suk_btn_movie_text));
        this.mTheaterBtnText = ((TextView) findViewById(R.id.ltk_suk_btn_theater_text));

        this.mTabDefaultTextColor = getResources().getColor(R.color.ltk_suk_mainpanel_text_default);
        this.mTabHighlightTextColor = getResources().getColor(R.color.ltk_suk_mainpanel_text_highlite);

        this.mMovieBtn.setOnClickListener(this.mOnClickListener);
        this.mTheaterBtn.setOnClickListener(this.mOnClickListener);

        this.mMovieListView = new SUKListView(this.mCtx) {
            protected void onOverScrollDown() {
                super.onOverScrollDown();
                // Stops the loading indicator when there is no control yet, the adapter has
                // reached 100 rows, the control reports no more results, or the list is empty.
                // Otherwise it fetches the next page for the current filter.
                if (MovieTheaterListView.this.mControl == null || getAdapter().getCount() >= MovieTheaterListView.MOVIE_THEATER_MAX_SIZE || !MovieTheaterListView.this.mControl.hasMoreMovieResults() || MovieTheaterListView.this.isMovieListEmpty()) {
                    MovieTheaterListView.this.mMovieListView.setLoadingMoreIndicatorEnabled(false);
                } else {
                    MovieTheaterListView.this.mControl.searchMoreMovies(MovieTheaterListView.this.mDropDownList.getSelectedIndex());
                }
            }
        };
        this.mMoviesDataAdapter = new MovieAdapter(this, this.mCtx);
        this.mMovieListView.setAdapter(this.mMoviesDataAdapter);
        this.mMovieListView.setVerticalScrollBarEnabled(false);
        this.mMovieListView.setSelector(getContext().getResources().getDrawable(R.drawable.ltk_suk_transparent));
        this.mMovieListView.setDividerHeight(0);
        this.mMovieListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Movie clickedMovie = (Movie) MovieTheaterListView.this.mMoviesDataAdapter.getItem(position);
                // Type 1 rows are date headers and do nothing when tapped.
                if (clickedMovie.type != 1) {
                    // Index among the movie entries only (date headers are skipped); 0 if not found
                    ProxMatchContent[] movies = MovieTheaterListView.this.getMovies();
                    int index = 0;
                    for (int i = 0; i < movies.length; i++) {
                        // Compares by reference, so the match is the same content object that the
                        // row wraps.
                        if (clickedMovie.content == movies[i]) {
                            index = i;
                            break;
                        }
                    }
                    // getDates is null for filter 0. For other filters it lines up with getMovies,
                    // with one date per movie.
                    MovieTheaterListView.this.mControl.onMovieClick(MovieTheaterListView.this.getMovies(), MovieTheaterListView.this.getDates(), index);
                }
            }
        });
        initTheaterListView();
        this.mTheatersDataAdapter = this.mTheaterListView.getListAdapter();
        this.mTheaterListView.setVerticalScrollBarEnabled(false);
        this.mTheaterListView.setDividerHeight(0);
        // Swipe paging is disabled, so pages change only through setCurrentItem.
        this.mViewPager = ((SUKViewPager) findViewById(R.id.ltk_suk_list_container));
        this.mViewPager.setPagingEnabled(false);
        // Page 0 is the movie list and page 1 is the theater list; showMovieTab, showTheaterTab
        // and setSelection rely on this order.
        this.mViewPager.setAdapter(new MyViewPagerAdapter(this, new View[]{this.mMovieListView, this.mTheaterListView}));
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // Changing page goes through the tab click handler. showMovieTab and
                // showTheaterTab update the indicators before calling setCurrentItem, so by the
                // time this fires the tab already counts as active. The handler then only updates
                // the header, with no new search and no loop.
                MovieTheaterListView.this.mOnClickListener.onClick(position == 0 ? MovieTheaterListView.this.mMovieBtn : MovieTheaterListView.this.mTheaterBtn);
            }
        });
        this.mFavoriteList = PlaceUtil.getFavoriteList(this.mLtkContext);
        // Any change to the favorites list redraws the theater rows, so bookmark icons follow add
        // and remove calls.
        this.mDataSetObserver = new DataSetObserver<FavoritePlace>() {
            public void onNotify(FavoritePlace place, DataSetObserver.State state) {
                MovieTheaterListView.this.mTheatersDataAdapter.notifyDataSetChanged();
            }
        };
        this.mFavoriteList.setDataSetObserver(this.mDataSetObserver);

        // Registered with LTKContext in initialize. It redraws the theater rows so distances show
        // in the new unit.
        this.onDistanceUnitChangeListener = new LTKContext.OnDistanceUnitChangeListener() {
            public void onDistanceUnitChange() {
                if (MovieTheaterListView.this.mTheatersDataAdapter != null)
                    MovieTheaterListView.this.mTheatersDataAdapter.notifyDataSetChanged();
            }
        };
    }

    private void initTheaterListView() {
        this.mTheaterListView = new DragableListView<Card>(this.mCtx) {
            private ViewHolder initViewHolder(View itemView) {
                ViewHolder holder = new ViewHolder();
                holder.name = ((TextView) itemView.findViewById(R.id.ltk_suk_item_name));
                holder.address = ((TextView) itemView.findViewById(R.id.ltk_suk_item_address));
                holder.distance = ((TextView) itemView.findViewById(R.id.ltk_suk_item_distance));
                holder.image = ((ImageView) itemView.findViewById(R.id.ltk_suk_item_pic));
                holder.categoryIcon = ((ImageView) itemView.findViewById(R.id.ltk_suk_item_category));
                holder.bookmarkIcon = ((ImageView) itemView.findViewById(R.id.ltk_suk_item_bookmark));
                itemView.setTag(holder);
                return holder;
            }

            protected void onDraggingEnd(View itemView) {
                itemView.findViewById(R.id.ltk_suk_swipe_togo).setVisibility(View.GONE);
            }

            protected void onDraggingRight(View itemView) {
                itemView.findViewById(R.id.ltk_suk_swipe_togo).setVisibility(View.VISIBLE);
            }

            protected View onGetItemView(int position, final Card card, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(MovieTheaterListView.this.mCtx).inflate(R.layout.ltk_suk_theater_list_item, null);
                    holder = initViewHolder(convertView);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    // Clears the recycled row's old picture before a new load.
                    holder.image.setImageDrawable(null);
                }
                String name = card.getName();
                holder.name.setText(name);
                holder.address.setText(card.getAddress());
                holder.distance.setText(card.getFormattedDistance(MovieTheaterListView.this.mLtkContext, MovieTheaterListView.this.mLocationProvider, MovieTheaterListView.this.mCtx));
                // A new listener is set on every bind, holding the current card. Adding or
                // removing the favorite fires the data set observer, which redraws the rows and
                // switches the banner icon.
                holder.bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        FavoritePlace favoritePlace = PlaceUtil.getFavoritePlace(card.getPlace());
                        if (card.isBookmarked()) {
                            MovieTheaterListView.this.mFavoriteList.remove(favoritePlace);
                        } else {
                            MovieTheaterListView.this.mFavoriteList.add(favoritePlace);
                        }
                    }
                });
                if (card.isBookmarked()) {
                    holder.bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on));
                } else {
                    holder.bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
                }
                final ImageView categoryIcon = holder.categoryIcon;
                ViewUtils.setCategoryIcon(MovieTheaterListView.this.mCtx, categoryIcon, false, card);
                // The picture stays hidden until the loader calls back, so a card without an image
                // URL shows none.
                holder.image.setVisibility(View.GONE);
                if (card.getImageUrl() != null) {
                    ImageLoader.Config config = new ImageLoader.Config(card.getImageUrl(), holder.image);
                    MovieTheaterListView.this.mImgLoader.loadImage(config, new ImageLoader.OnImageDownloadedListener() {
                        public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
                            // The callback shows the view even for a null bitmap, and tells
                            // setCategoryIcon whether a picture arrived.
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                            ViewUtils.setCategoryIcon(MovieTheaterListView.this.mCtx, categoryIcon, bitmap != null, card);
                        }
                    });
                }
                // The ad container is shown only for premium places.
                View xadContainer = convertView.findViewById(R.id.ltk_suk_xad_container);
                xadContainer.setVisibility(card.getPoi().isPremiumPOI() ? View.VISIBLE : View.GONE);
                return convertView;
            }

            protected void onOverScrollDown() {
                // On an empty list, over-scrolling starts a fresh theater search instead of
                // paging.
                if (MovieTheaterListView.this.isTheaterListEmpty()) {
                    MovieTheaterListView.this.mControl.searchTheaters();
                } else {
                    super.onOverScrollDown();
                    // Pages only when a control exists, the adapter holds fewer than 100 cards,
                    // and the control reports more results. Otherwise the loading indicator is
                    // turned off.
                    if (MovieTheaterListView.this.mControl != null && getAdapter().getCount() < MovieTheaterListView.MOVIE_THEATER_MAX_SIZE &&
                            MovieTheaterListView.this.mControl.hasMoreTheaterResults() && !MovieTheaterListView.this.isTheaterListEmpty()) {
                        MovieTheaterListView.this.mControl.searchMoreTheaters();
                    } else {
                        MovieTheaterListView.this.mTheaterListView.setLoadingMoreIndicatorEnabled(false);
                    }
                }
            }

            protected void onSingleTapUp(Card card) {
                // Passes all loaded cards along with the tapped card's position in the adapter.
                MovieTheaterListView.this.mControl.onTheaterClick(MovieTheaterListView.this.getTheaters(), getListAdapter().getPosition(card));
            }

            protected void onSwipeTogo(Card card) {
                MovieTheaterListView.this.mControl.onSwipeTogo(card);
            }

            class ViewHolder {
                TextView address;
                ImageView bookmarkIcon;
                ImageView categoryIcon;
                TextView distance;
                ImageView image;
                TextView name;

                ViewHolder() {
                }
            }
        };

        this.mTheaterListView.initAdapter();
        // Enabled at the start. setTheaters enables it again after each load, and clearTheaters
        // turns it off.
        this.mTheaterListView.setLoadingMoreIndicatorEnabled(true);
        this.mTheaterListView.setSwipToDeleteEnabled(false);
        this.mTheaterListView.setTouchableViewId(R.id.ltk_suk_main_container);

        this.mTheaterProgressBar = LayoutInflater.from(this.mCtx).inflate(R.layout.ltk_suk_progress_bar, null);
        // Its height is overwritten with the list's measured height each time it is added as a
        // header.
        this.mTheaterProgressBar.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Index 0 gives one row per content, in input order. Any other index groups contents by
     * release day, in ascending day order, with an "opens" header row (type 1) before each group.
     * It also appends to mReleaseDates one date per movie row. Example: A and C on day 5 and B
     * on day 3 give rows [header 3, B, header 5, A, C] and dates [3, 5, 5]. Null or empty input
     * gives an empty list and leaves mReleaseDates unchanged.
     */
    private List proxContentToMovie(ProxMatchContent[] contents) {
        List result = new ArrayList();
        if ((contents != null) && (contents.length > 0)) {
            if (this.mDropDownList.getSelectedIndex() == 0) {
                int len = contents.length;
                for (int i = 0; i < len; i++) {
                    ProxMatchContent content = contents[i];
                    result.add(new Movie(this, content));
                }
            } else {
                HashMap<Date, Set<Movie>> tmpDatesMovieMap = new HashMap();
                Movie movie;
                for (int i = 0; i < contents.length; i++) {
                    Calendar tmpCalendar = Calendar.getInstance();
                    ProxMatchContent tmpProxMatchContent = contents[i];
                    movie = new Movie(this, tmpProxMatchContent);

                    EventContent tmpEventContent = tmpProxMatchContent.getEventContent();
                    FixedDate tmpFixedDate = tmpEventContent.getFixedDate();

                    // clear() zeroes the time fields, so contents on the same day share one Date
                    // key. The month is lowered by one to fit Calendar's zero-based months.
                    tmpCalendar.clear();
                    tmpCalendar.set(tmpFixedDate.getYear(), tmpFixedDate.getMonth() - 1, tmpFixedDate.getDay());

                    Date key = tmpCalendar.getTime();
                    Set movies = (Set) tmpDatesMovieMap.get(key);
                    if (movies == null) {
                        // LinkedHashSet keeps the input order of movies within a day.
                        movies = new LinkedHashSet();
                        tmpDatesMovieMap.put(key, movies);
                    }
                    movies.add(movie);
                }

                List dateList = new ArrayList(tmpDatesMovieMap.keySet());
                Collections.sort(dateList, this.mDateComparator);
                // Not reset here: setMovies sets it to null on a non-append load, so appended
                // batches extend the same list.
                if (this.mReleaseDates == null) {
                    this.mReleaseDates = new ArrayList();
                }

                // Headers come only from this batch's dates, so an appended batch that contains a
                // day already shown gets another header for that day.
                for (Date date : (List<Date>) dateList) {
                    // Filter 1 labels headers with the weekday only; other filters use month-day
                    // and weekday. Labels are upper-cased and prefixed by the opens string, and
                    // both formatters exist only after initialize.
                    String sDate = this.mDropDownList.getSelectedIndex() == 1 ? this.mWeekDayFormater.format(date).toUpperCase() : this.mDateFormater.format(date).toUpperCase();
                    result.add(new Movie(this, 1, this.mCtx.getString(R.string.ltk_suk_opens) + sDate));

                    Iterator iterator = ((Set) tmpDatesMovieMap.get(date)).iterator();
                    while (iterator.hasNext()) {
                        movie = (Movie) iterator.next();
                        this.mReleaseDates.add(date);
                        result.add(movie);
                    }
                }
            }
        }
        return result;
    }

    private void resetLayout(Configuration configuration) {
        int leftrightMargin;
        // The list container's side margins depend on orientation. mListContainer is looked up in
        // initialize.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            leftrightMargin = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin_landscape);
        else
            leftrightMargin = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);

        ViewUtils.setLeftMargin(this.mListContainer, leftrightMargin);
        ViewUtils.setRightMargin(this.mListContainer, leftrightMargin);
    }

    final void showMovieTab() {
        this.mMovieBtnText.setTextColor(this.mTabHighlightTextColor);
        this.mTheaterBtnText.setTextColor(this.mTabDefaultTextColor);
        // Indicators are updated before the page changes, so the onPageSelected callback finds
        // this tab already active.
        updateHeaderButton(true);

        this.mViewPager.setCurrentItem(0);
    }

    final void showTheaterTab() {
        this.mMovieBtnText.setTextColor(this.mTabDefaultTextColor);
        this.mTheaterBtnText.setTextColor(this.mTabHighlightTextColor);
        updateHeaderButton(false);

        this.mViewPager.setCurrentItem(1);
    }

    final void toggleDropDownList() {
        if (this.mDropDownList.isShowing()) {
            this.mDropDownList.dismiss();
        } else {
            // Shows below the button, shifted 10 pixels up.
            this.mDropDownList.showAsDropDown(this.mDropDownBtn, 0, -10);
        }
    }

    final void updateHeaderButton(boolean movieUp) {
        // INVISIBLE keeps the inactive indicator's space so the tabs do not shift. The filter
        // button is removed entirely on the theater tab, since it applies only to movies.
        this.mMoveBtnIndicator.setVisibility(movieUp ? View.VISIBLE : View.INVISIBLE);
        this.mTheaterBtnIndicator.setVisibility(movieUp ? View.INVISIBLE : View.VISIBLE);
        int i;
        if (movieUp)
            i = View.VISIBLE;
        else
            i = View.GONE;
        findViewById(R.id.ltk_suk_drop_down).setVisibility(i);
    }

    void clearMovies() {
        this.mMoviesDataAdapter.clear();
    }

    void clearTheaters() {
        this.mTheatersDataAdapter.clear();
        // Also turns off the paging indicator; setTheaters turns it back on.
        this.mTheaterListView.setLoadingMoreIndicatorEnabled(false);
    }

    public MovieTheaterControl getControl() {
        if (this.mControl == null) {
            // mControl exists only after initialize().
            throw new IllegalStateException("You must call initialize() first!");
        }
        return this.mControl;
    }

    Date[] getDates() {
        // Null for filter 0, which has no date grouping, or when no grouped load has run since the
        // last reset.
        if ((this.mReleaseDates != null) && (this.mDropDownList.getSelectedIndex() != 0)) {
            return (Date[]) this.mReleaseDates.toArray(new Date[0]);
        }
        return null;
    }

    public MovieListType getMovieListType() {
        switch (this.mDropDownList.getSelectedIndex()) {
            case 0:
                return MovieListType.InTheaters;
            case 1:
                return MovieListType.OpeningThisWeek;
            case 2:
                return MovieListType.ComingSoon;
        }
        // Any index other than 0, 1 or 2 gives null.
        return null;
    }

    public ListView getMovieListView() {
        return this.mMovieListView;
    }

    ProxMatchContent[] getMovies() {
        List proxMatchContents = new ArrayList();
        for (int i = 0; i < this.mMoviesDataAdapter.getCount(); i++) {
            // Keeps only movie rows, skipping date headers, in adapter order.
            if (((Movie) this.mMoviesDataAdapter.getItem(i)).type == 2)
                proxMatchContents.add(((Movie) this.mMoviesDataAdapter.getItem(i)).content);
        }
        return (ProxMatchContent[]) proxMatchContents.toArray(new ProxMatchContent[0]);
    }

    public ListView getTheaterListView() {
        return this.mTheaterListView;
    }

    Card[] getTheaters() {
        List cards = new ArrayList();
        // Copies adapter items in display order. toArray stores them into a Card array, so the
        // adapter must hold only cards.
        for (int i = 0; i < this.mTheatersDataAdapter.getCount(); i++) {
            cards.add(this.mTheatersDataAdapter.getItem(i));
        }
        return (Card[]) cards.toArray(new Card[0]);
    }

    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // Created first, since every listener that searches or reports clicks goes through it.
        this.mControl = new MovieTheaterControl(this.mCtx, ltkContext, locationProvider, this);

        this.mLtkContext = ltkContext;
        this.mLocationProvider = locationProvider;
        this.mLtkContext.addOnDistanceUnitChangeListener(this.onDistanceUnitChangeListener);
        this.mListContainer = findViewById(R.id.ltk_suk_movie_theater_container);
        resetLayout(getResources().getConfiguration());

        // The formatters use the language and country from LTKContext, so header weekday and date
        // names follow that locale.
        Locale tmpLocale = new Locale(this.mLtkContext.getLanguage(), this.mLtkContext.getCountryCode());
        this.mDateFormater = new SimpleDateFormat(" MM-dd EEEE", tmpLocale);
        this.mWeekDayFormater = new SimpleDateFormat(" EEEE", tmpLocale);
    }

    boolean isMovieListEmpty() {
        return this.mMoviesDataAdapter.isEmpty();
    }

    boolean isTheaterListEmpty() {
        return this.mTheatersDataAdapter.isEmpty();
    }

    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        resetLayout(configuration);
    }

    void onMovieLoadingMoreError(Object error) {
        // Any error that is not a SearchException is cast to String, so other types throw
        // ClassCastException.
        if ((error instanceof SearchException))
            this.mMovieListView.setLoadingMoreError((SearchException) error);
        else
            this.mMovieListView.setLoadingMoreError((String) error);
    }

    void onTheaterLoadingMoreError(Object error) {
        if ((error instanceof SearchException))
            this.mTheaterListView.setLoadingMoreError((SearchException) error);
        else
            this.mTheaterListView.setLoadingMoreError((String) error);
    }

    void setMovies(EventSummary[] summaries, ProxMatchContent[] contents, int selectedIndex, boolean append) {
        // Sets the filter first, so proxContentToMovie groups by it and the drop-down button shows
        // its label.
        this.mDropDownList.setSelectedIndex(selectedIndex);
        setMovies(summaries, contents, append);
    }

    void setMovies(EventSummary[] summaries, ProxMatchContent[] contents, boolean append) {
        // Shows the movie tab and replaces or extends the rows. It then empties the theater list,
        // so the next theater tab visit searches again.
        this.mMovieListView.setLoadingMoreIndicatorEnabled(true);
        showMovieTab();
        if (!append) {
            this.mMoviesDataAdapter.clear();
            // A fresh list discards the dates of earlier rows, so the dates stay aligned with
            // getMovies.
            this.mReleaseDates = null;
        }
        this.mMoviesDataAdapter.addAll(proxContentToMovie(contents));
        if (!append) {
            this.mMovieListView.setSelection(0);
        }
        resetLayout(getResources().getConfiguration());
        this.mMoviesDataAdapter.notifyDataSetChanged();
        clearTheaters();
    }

    public void setOnMovieListScrollListener(AbsListView.OnScrollListener listener) {
        this.mMovieListView.setOnScrollListener(listener);
    }

    public void setOnMovieTabClickListener(View.OnClickListener listener) {
        this.mOnMovieTabClickListener = listener;
    }

    public void setOnTheaterListScrollListener(AbsListView.OnScrollListener listener) {
        this.mTheaterListView.setOnScrollListener(listener);
    }

    public void setOnTheaterTabClickListener(View.OnClickListener listener) {
        this.mOnTheaterTabClickListener = listener;
    }

    public void setSelection(int position) {
        // Page 0 scrolls the movie list, and page 1 falls through to the theater list; any other
        // page does nothing.
        switch (this.mViewPager.getCurrentItem()) {
            default:
                return;
            case 0:
                this.mMovieListView.setSelection(position);
                return;
            case 1:
        }
        this.mTheaterListView.setSelection(position);
    }

    void setTheaters(EventSummary[] summaries, Card[] cards, boolean append, boolean showTab) {
        // Removes the progress header that was added when the empty theater tab was opened.
        this.mTheaterListView.removeHeaderView(this.mTheaterProgressBar);
        this.mTheaterListView.setLoadingMoreIndicatorEnabled(true);
        // When showTab is false, the list is filled without switching the visible tab.
        if (showTab) {
            showTheaterTab();
        }
        if (!append) {
            this.mTheatersDataAdapter.clear();
        }
        this.mTheatersDataAdapter.addAll(cards);
        if (!append) {
            this.mTheaterListView.setSelection(0);
        }
        resetLayout(getResources().getConfiguration());
    }

    public enum MovieListType {
        InTheaters, OpeningThisWeek, ComingSoon;
    }
}
