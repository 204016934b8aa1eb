/*
 * Builds a place picker from a search box, a recents list whose header holds "my location" and
 * dropped-pin rows, and a suggestion list. initialize inflates the layout, creates the
 * PlaceSelectorControl and connects recents, suggestion list and search box to it; the setters
 * depend on it having run. Blank query text shows recents, and any other text shows the suggestion
 * container. A search start shows a loading indicator, and updated suggestions go to the
 * SearchListener and then, filtered by match type, into StableArrayAdapter. Picking a recent, a
 * suggestion, my location or the dropped pin ends in a call on mControl.
 */
package com.evridor.search.ui.widget.place;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.recent.RecentsControl.OnRecentSelectedListener;
import com.evridor.search.ui.widget.recent.RecentsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl$OnSuggestionsUpdatedListener;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

import java.util.ArrayList;
import java.util.List;

public class PlaceSelectorView extends FrameLayout implements PlaceSelectorWidget {

    private View mDropedPinView;

    /**
     * Shown while the query text is not blank; hidden, with mRecentsView shown instead, when the
     * text is blank or the box closes.
     */
    View mSuggestionsContainer;
    TextView loadingIndicator;

    private Context mContext;
    PlaceSelectorControl mControl;
    StableArrayAdapter mAdapter;
    Card mDropedPin;

    Card mMyLocation;
    LTKContext mLtkContext;
    private View mMyLocationView;
    RecentsView mRecentsView;
    SearchListener mSearchListener;
    private SuggestionBoxView mSearchView;
    ListView mSuggestionList;

    /**
     * Backing list given to StableArrayAdapter; getView reads rows from it directly, so it has to
     * hold the same items as the adapter.
     */
    List mDatas = new ArrayList<Suggestion>();

    public PlaceSelectorView(Context context) {
        super(context);
        init();
    }

    public PlaceSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaceSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only caches the context. The views and the control are created in initialize, so fields used
     * before that are still null.
     */
    private void init() {
        mContext = getContext();
    }

    @SuppressLint("InflateParams")
    private void initSearchBox(LTKContext ctx, LocationProvider locationProvider, View v) {
        // search view
        mSearchView = (SuggestionBoxView) v.findViewById(R.id.ltk_suk_search_box_view);

        // Both integers are treated as dp and converted to pixels for the query text view's width
        // and height; onConfigurationChanged later replaces the width.
        int boxText = getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_width);
        int boxTextHeight = getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_text_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                WindowUtils.dip2px(getContext(), boxText), WindowUtils.dip2px(getContext(), boxTextHeight));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mSearchView.getQueryTextView().setLayoutParams(layoutParams);

        mSearchView.initialize(ctx, locationProvider);
        // Needs mControl to exist already, which initialize ensures by creating it before this
        // runs.
        mControl.setSearchBoxControl(mSearchView.getControl());

        mSearchView.hideSearchIcon();
        mSearchView.hideSearchPlate();
        // The box's own suggestion display is turned off; results appear in mSuggestionList, which
        // the updated-suggestions listener below fills.
        mSearchView.setSuggestionDisplayEnabled(false);
        // set text style
        mSearchView.getQueryTextView().setTextAppearance(getContext(), R.style.ltk_suk_add_interest_suggestion_box_text);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Null, empty or whitespace-only text such as "  " counts as blank and brings
                // recents back. Returning true marks the change as handled.
                if (newText == null || newText.trim().equals("")) {
                    mRecentsView.setVisibility(View.VISIBLE);
                    mSuggestionsContainer.setVisibility(View.GONE);
                } else {
                    mRecentsView.setVisibility(View.GONE);
                    mSuggestionsContainer.setVisibility(View.VISIBLE);
                }

                return true;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                mRecentsView.setVisibility(View.VISIBLE);
                mSuggestionsContainer.setVisibility(View.GONE);
                // Returning false keeps SearchView's default close behaviour.
                return false;
            }
        });

        // set the callback to show the search result
        mSearchView.getControl().setOnSuggestionsUpdatedListener(new SuggestionBoxControl$OnSuggestionsUpdatedListener() {

            @Override
            public void onSuggestionsUpdated(Suggestion[] suggestions) {
                // The listener gets every suggestion, unfiltered, so setSearchListener must have
                // been called before results arrive.
                mSearchListener.onSuggestionsResult(suggestions);
                mAdapter.clear();
                List list = new ArrayList();
                for (Suggestion suggestion : suggestions) {
                    // A suggestion with no match keeps type -1 and is shown, and match types 5, 12
                    // and 6 are skipped. For match types 1, 6 and none, the adapter gets two rows.
                    int type = -1;
                    if (suggestion.getSuggestMatch() != null) {
                        type = suggestion.getSuggestMatch().getMatchType();
                    }
                    if (type == 5 || type == 12 || type == 6) {
                        continue;
                    }
                    list.add(suggestion);
                }
                mAdapter.addAll(list);
                mAdapter.notifyDataSetChanged();
                // Reverses onSuggestionSearchStart: the loading indicator hides and the refilled
                // list shows again.
                loadingIndicator.setVisibility(View.GONE);
                mSuggestionList.setVisibility(View.VISIBLE);
            }
        });

        mSearchView.getControl().setSearchListener(new SearchListenerAdapter() {

            @Override
            public void onSuggestionSearchStart() {
                super.onSuggestionSearchStart();
                mSearchListener.onSuggestionSearchStart();
                // The list stays empty and hidden behind the loading indicator until
                // onSuggestionsUpdated delivers results.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                loadingIndicator.setVisibility(View.VISIBLE);
                mSuggestionList.setVisibility(View.GONE);
            }

        });
    }

    @SuppressLint("InflateParams")
    private void initSuggestionList(LTKContext ctx, LocationProvider locationProvider, View v) {
        mSuggestionList = (ListView) v.findViewById(R.id.ltk_suk_suggestion_list);
        mSuggestionList.setVerticalScrollBarEnabled(false);
        // Looked up on this view rather than on v, so the inflated layout must already be added,
        // as initialize does before calling here.
        loadingIndicator = (TextView) findViewById(R.id.ltk_suk_loading_indicator);
        loadingIndicator.setText(getContext().getString(R.string.ltk_suk_loading));
        loadingIndicator.setVisibility(View.GONE);

        // The adapter wraps mDatas, so its clear and addAll calls are what change the rows getView
        // renders.
        mAdapter = new StableArrayAdapter(this, mContext, mDatas);
        mSuggestionList.setAdapter(mAdapter);
        mSuggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WindowUtils.hideKeyboard(getContext(), getWindowToken());
                Suggestion item = (Suggestion) mAdapter.getItem(position);
                mControl.onSuggestionSelected(item);
            }
        });

        mSuggestionList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the return to idle, hides the keyboard.
                WindowUtils.hideKeyboard(getContext(), mSuggestionList.getWindowToken());
            }
        });
    }

    @Override
    public PlaceSelectorControl getControl() {
        return mControl;
    }

    @Override
    public RecentsView getRecentsWidget() {
        return mRecentsView;
    }

    @Override
    public SuggestionBoxView getSuggestionBoxWidget() {
        return mSearchView;
    }

    @Override
    @SuppressLint("InflateParams")
    public void initialize(LTKContext ctx, LocationProvider locationProvider) {
        mLtkContext = ctx;
        // Created before the sub-widgets so initSearchBox can give it the search box control.
        mControl = new PlaceSelectorControl(getContext(), ctx, locationProvider);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.ltk_suk_place_selector, null);
        addView(v);

        mRecentsView = (RecentsView) v.findViewById(R.id.ltk_suk_recents_view);

        // Init the RecentView and it's control
        mRecentsView.setDefaultItemEnable(false);
        // The header carries the my-location and dropped-pin rows and is added to the recents list
        // before that list is initialized.
        View headerView = inflater.inflate(R.layout.ltk_suk_place_selector_header, null);
        mRecentsView.addHeaderView(headerView);
        mRecentsView.initialize(ctx, locationProvider);
        mRecentsView.setEditable(false);
        mRecentsView.setSwipToDeleteEnabled(false);
        mRecentsView.setSwipToGoEnabled(false);
        mRecentsView.getControl().setDetailSearchEnabled(false);
        mRecentsView.getControl().setOnRecentSelectedListener(new OnRecentSelectedListener() {

            @Override
            public void onRecentSelected(Card recentCard) {
                // A chosen recent is passed as a one-element array, the same form used for my
                // location and the dropped pin.
                mControl.onPlaceSelected(new Card[]{recentCard});
            }
        });

        // The suggestion list is set up first, so mAdapter, loadingIndicator and mSuggestionList
        // exist before the search box's listeners are registered.
        initSuggestionList(ctx, locationProvider, v);
        initSearchBox(ctx, locationProvider, v);

        // Each header row gets its fixed title here. Its address comes later from setMyLocation or
        // setDropedPin.
        mMyLocationView = headerView.findViewById(R.id.ltk_suk_my_location);
        TextView titleView = (TextView) mMyLocationView.findViewById(R.id.ltk_suk_title);
        titleView.setText(getContext().getResources().getString(R.string.ltk_suk_my_location));
        mDropedPinView = headerView.findViewById(R.id.ltk_suk_droped_pin);
        titleView = (TextView) mDropedPinView.findViewById(R.id.ltk_suk_title);
        titleView.setText(getContext().getResources().getString(R.string.ltk_suk_droped_pin));

        mSuggestionsContainer = v.findViewById(R.id.ltk_suk_suggestions_container);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the query width to this view's measured width minus the side margin; for example,
        // 1080 px measured with a 48 px margin gives 1048 px. If initialize has not run,
        // mSearchView is still null.
        TextView item = mSearchView.getQueryTextView();
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = getMeasuredWidth()
                - (int) getContext().getResources()
                        .getDimension(R.dimen.ltk_suk_suggestion_box_text_left_right_margin);
        item.setLayoutParams(layoutParams);
    }

    @Override
    public void setDropedPin(final Place place) {

        // Null only hides the row; the earlier card and click listener stay attached.
        if (place == null) {
            mDropedPinView.setVisibility(View.GONE);
        } else {
            mDropedPin = new Card(place);
            TextView textView = (TextView) mDropedPinView.findViewById(R.id.ltk_suk_address);
            textView.setText(mDropedPin.getAddress());
            mDropedPinView.setVisibility(View.VISIBLE);
            // The listener reads mDropedPin at click time, so a later call with another place
            // changes what a click selects.
            mDropedPinView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mControl.onPlaceSelected(new Card[]{mDropedPin});
                }
            });
        }

    }

    @Override
    public void setMyLocation(Place myLocation) {
        if (myLocation == null) {
            mMyLocationView.setVisibility(View.GONE);
        } else {

            mMyLocation = new Card(myLocation);
            TextView textView = (TextView) mMyLocationView.findViewById(R.id.ltk_suk_address);
            mMyLocationView.setVisibility(View.VISIBLE);
            textView.setText(mMyLocation.getAddress());
            // The location type of the my-location card is set to 5 before the card can be
            // selected.
            mMyLocation.getLocation().setType(5);
            mMyLocationView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the dropped-pin row, this click hides the keyboard before selecting.
                    WindowUtils.hideKeyboard(getContext(), getWindowToken());
                    mControl.onPlaceSelected(new Card[]{mMyLocation});
                }
            });

        }
    }
    
    @Override
    public void setOnLeftArrowClickListener(OnClickListener onClickListener) {
        findViewById(R.id.ltk_suk_left_arrow).setOnClickListener(onClickListener);
    }

    /**
     * Must be set before any search starts, since both search callbacks call mSearchListener
     * without a null check.
     */
    public void setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
    }

    @Override
    public void setShowHeader(boolean visibility) {
        int visi = visibility ? View.VISIBLE : View.GONE;
        findViewById(R.id.ltk_suk_header).setVisibility(visi);
    }

    @Override
    public void setTitle(String title) {
        // Sets the text of whichever view findViewById returns for ltk_suk_title within this
        // view's tree.
        TextView item = (TextView) findViewById(R.id.ltk_suk_title);
        item.setText(title);
    }

    /**
     * Renders Suggestion rows from a fixed item layout. Its contents change only through the outer
     * view's search callbacks.
     */
    static class StableArrayAdapter extends ArrayAdapter {

        private final PlaceSelectorView owner;
        private LayoutInflater mInflater;
        private int mResourceId = R.layout.ltk_suk_searchview_suggestion_item;

        public StableArrayAdapter(PlaceSelectorView placeSelectorView, Context context, List objects) {
            // The -1 resource is never used, because getView inflates mResourceId itself.
            super(context, -1, objects);
            owner = placeSelectorView;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private void updateView(Suggestion item, View view) {
            if (StringUtils.isEmpty(item.getLine1())) {
                ViewUtils.setText(R.id.ltk_suk_line1, view, item.getLine2(), View.GONE);
                ViewUtils.setText(R.id.ltk_suk_line2, view, "", View.GONE);
            } else {
                ViewUtils.setText(R.id.ltk_suk_line1, view, item.getLine1(), View.GONE);
                ViewUtils.setText(R.id.ltk_suk_line2, view, item.getLine2(), View.GONE);
            }

            // A distance of exactly 0 shows no distance.
            if (item.getDistance() != 0) {
                // Formats the distance in the measurement setting of owner.mLtkContext, which
                // initialize stores.
                String disStr = DistanceUtils.getFormatDistance(getContext(), item.getDistance(),
                        owner.mLtkContext.getMeasurement());
                ViewUtils.setText(R.id.ltk_suk_line3, view, disStr, View.GONE);
            } else {
                ViewUtils.setText(R.id.ltk_suk_line3, view, "", View.GONE);
            }

            int imageResId = item.getTypeImageRes();
            ViewUtils.setImage(R.id.ltk_suk_image, view, imageResId, View.GONE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused as is, and a new one is inflated only when convertView is
            // null.
            if (view == null) {
                view = mInflater.inflate(mResourceId, null, false);
            }
            final Suggestion item = (Suggestion) owner.mDatas.get(position);
            updateView(item, view);
            View divider = view.findViewById(R.id.ltk_suk_divider);
            if (divider != null) {
                // The first row hides its divider and every later row shows one, if the layout has
                // a divider view.
                divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
            return view;
        }
    }
}
