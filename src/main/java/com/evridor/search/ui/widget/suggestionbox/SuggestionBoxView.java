/*
 * Shows a search box whose suggestions drop down in a popup list anchored below it. Typing or
 * touching the box makes the SuggestionBoxControl built in initialize() request suggestions.
 * Results come back through one of the two updateSuggestionList overloads: a Suggestion array or a
 * description with ProxMatchContent data. Each overload refills the popup's adapter and calls
 * showSuggestionList, which slides the list in and sizes it from suggestionListSize and
 * mSuggestionListMaxHeight. A confirmed tap on a row hands that row's tag to the control and
 * dismisses the popup. initialize() must run before getControl(), which throws until then.
 */
package com.evridor.search.ui.widget.suggestionbox;

import analytics.SearchCriteria;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evridor.common.LTKContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.util.Logt;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.BaseSearchBoxView;
import com.evridor.search.ui.internal.views.ListItem;
import com.evridor.search.ui.internal.views.ListPopupMenu;
import com.evridor.search.ui.internal.views.ListViewAdapter;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

public class SuggestionBoxView extends BaseSearchBoxView implements SuggestionBoxWidget {

    /**
     * Row height in dp; updatePopupSize multiplies its pixel size by the row count.
     */
    private static final int SUGGEST_ITEM_HEIGHT = 88;
    private Context context;
    private Drawable mBgNormal;
    private Drawable mBgSelected;

    /**
     * Type of the last suggestion list shown.
     */
    private SuggestType mLastSuggestType = SuggestType.None;

    /**
     * Set to true at the end of initialize(); checkInitializeState reads it.
     */
    private boolean isinitialized = false;

    /**
     * While false, text changes request nothing and touching the box does not ask for suggestions;
     * the tap handler clears it briefly so writing the chosen suggestion into the box does not
     * start a new request.
     */
    boolean mIsSuggestionRequestEnabled = true;

    /**
     * When false, the Suggestion-array overload of updateSuggestionList dismisses the list instead
     * of showing it; the movie tip overload ignores it.
     */
    private boolean mIsSuggestionDisplayEnabled = true;

    /**
     * Created in initialize(); null until then.
     */
    SuggestionBoxControl mControl;
    private LTKContext mLtkContext;

    AbsListView.OnScrollListener mOnSuggestionScrollListener;

    private OnBeforeSuggestionShowUpListener mOnBeforeSuggestionShowUpListener;

    /**
     * Set on every global layout to the screen height minus this view's visible bottom, i.e. the
     * room below the box. With a 1920 px screen and a bottom of 300, it is 1620.
     */
    int mSuggestionListMaxHeight;

    /**
     * -1 means updatePopupSize uses this view's measured width.
     */
    private int mSuggestionListWidth = -1;

    /**
     * Used with the y offset for both showAsDropDown and the popup update.
     */
    private int mSuggestionXOffset = 0;

    private int mSuggestionYOffset = 0;

    /**
     * Built on first use by getSuggestionPopup and reused afterwards.
     */
    ListPopupMenu mSuggestionPopup;

    OnSuggestionShowUpListener mOnSuggestionShowUpListener;

    /**
     * The popup gets this wrapper instead of the client listener, and the wrapper reads
     * mOnSuggestionShowUpListener at call time, so the client listener can be replaced or null.
     * showSuggestionList detaches the wrapper before showing a movie tip and reattaches it after
     * showing.
     */
    private OnSuggestionShowUpListener mDefaultOnsuOnSuggestionShowUpListener = new OnSuggestionShowUpListener() {

        @Override
        public void onShowUp() {
            if (mOnSuggestionShowUpListener != null) {
                mOnSuggestionShowUpListener.onShowUp();
            }
        }
    };

    /**
     * Number of suggestions to be shown.
     */
    int suggestionListSize = 0;

    public SuggestionBoxView(Context context) {
        super(context);
        init();
    }

    public SuggestionBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Throws a RuntimeException unless initialize() has set isinitialized.
     */
    private void checkInitializeState() {
        if (!isinitialized) {
            throw new RuntimeException("widget is not isinitialized, please call initialize() first.");
        }
    }

    /**
     * Initialize constructor variables.
     */
    private void init() {
        context = getContext();
        mBgSelected = context.getResources().getDrawable(R.drawable.ltk_suk_search_box_selected);
        mBgNormal = context.getResources().getDrawable(R.drawable.ltk_suk_search_box);
        setViewBg(false);
    }

    /**
     * Height is the pixel row height times displaySize, capped at mSuggestionListMaxHeight. If one
     * row is 176 px, five rows give 880, cut to 600 when 600 px remain below the box. An
     * IllegalStateException from the update is logged and swallowed.
     */
    final void updatePopupSize(int displaySize) {
        int h = WindowUtils.dip2px(getContext(), SUGGEST_ITEM_HEIGHT) * displaySize;
        if (h > mSuggestionListMaxHeight) {
            h = mSuggestionListMaxHeight;
        }
        int w = mSuggestionListWidth == -1 ? getMeasuredWidth() : mSuggestionListWidth;
        try {
            getSuggestionPopup().update(this, mSuggestionXOffset, mSuggestionYOffset, w, h);
        } catch (IllegalStateException ex) {
            Logt.e(getClass().getSimpleName(), "updatePopupSize failed: " + ex.toString());
        }
    }

    /** {@inheritDoc} */
    @Override
    public void dismissProgressWheel() {
        // Clears all four compound drawables, not only the progress wheel.
        getQueryTextView().setCompoundDrawables(null, null, null, null);
    }

    /** {@inheritDoc} */
    @Override
    public void dismissSuggestionList() {
        dismissSuggestionList(true);
    }

    /**
     * Without animation the popup closes at once. With it, the list slides up by a full screen
     * height over 500 ms and is dismissed when the slide ends. The listener is removed first
     * because it stays on the list view's animator, and a later animation would otherwise dismiss
     * the popup again.
     */
    @Override
    public void dismissSuggestionList(boolean animate) {

        final ListPopupMenu popup = getSuggestionPopup();
        if (!animate) {
            popup.dismiss();
        } else {
            popup.getListView().animate().setDuration(500).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    popup.getListView().animate().setListener(null);
                    popup.dismiss();
                }

            }).translationY(-WindowUtils.getScreenHeight(getContext()));
        }

    }

    /**
     * Used to hide the keyboard, and the next key event would be hijacked.
     */
    private boolean isHideKeyboardHandled = false;

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && WindowUtils.hideKeyboard(getContext(), getQueryTextView().getWindowToken())) {
            isHideKeyboardHandled = true;
        } else if (isHideKeyboardHandled) {
            isHideKeyboardHandled = false;
        } else {
            return super.dispatchKeyEventPreIme(event);
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public SuggestionBoxControl getControl() {
        checkInitializeState();
        return mControl;
    }

    public SuggestType getLastShownSuggestType() {
        return mLastSuggestType;
    }

    /** {@inheritDoc} */
    @Override
    protected ListPopupMenu getSuggestionPopup() {

        if (mSuggestionPopup != null) {
            return mSuggestionPopup;
        }

        final ListViewAdapter adapter = new ListViewAdapter(getContext(), R.layout.ltk_suk_searchview_suggestion_item,
                R.id.ltk_suk_line1, new String[0]) {

            @Override
            public View getView(int position, View view, ViewGroup parent) {

                View v = super.getView(position, view, parent);
                // Only the top row hides its divider, so no line appears above the first item.
                if (position == 0) {
                    View divider = v.findViewById(R.id.ltk_suk_divider);
                    if (divider != null) {
                        divider.setVisibility(View.GONE);
                    }
                }
                return v;
            }
        };

        mSuggestionPopup = new ListPopupMenu(getContext(), adapter);
        mSuggestionPopup.setFocusable(false);
        mSuggestionPopup.setAnimationStyle(0);

        final ListView listView = mSuggestionPopup.getListView();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnSuggestionScrollListener != null) {
                    mOnSuggestionScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the keyboard before the client listener is
                // called.
                WindowUtils.hideKeyboard(context, getWindowToken());
                if (mOnSuggestionScrollListener != null) {
                    mOnSuggestionScrollListener.onScrollStateChanged(view, scrollState);
                }
            }
        });

        listView.setDuplicateParentStateEnabled(true);

        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                // Maps the tap to a row; INVALID_POSITION means the tap hit no row, so it is not
                // handled.
                int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
                if (position == ListView.INVALID_POSITION) {
                    return false;
                }
                ListItem listItem = mSuggestionPopup.getAdapter().getItem(position);
                if (listItem == null) { // Popup menu is refreshed while user is
                    // selecting on the suggestion list, listView
                    // returns null listItem
                    return true;
                }

                WindowUtils.hideKeyboard(getContext(), getQueryTextView().getWindowToken());
                // The box stays disabled while the choice is submitted, and is enabled again after
                // the dismiss animation has started.
                getQueryTextView().setEnabled(false);

                Object o = listItem.getView().getTag();
                if (o instanceof Suggestion) {
                    Suggestion suggestion = (Suggestion) o;
                    // Requests are switched off around setText so onQueryTextChange does not ask
                    // for suggestions for the chosen text.
                    setSuggestionRequestEnabled(false);
                    getQueryTextView().setText(suggestion.getLine1());
                    setSuggestionRequestEnabled(true);
                }
                // The tag is a Suggestion or, for a movie tip row, the ProxMatchContent array, and
                // is passed on unchanged.
                mControl.onQuerySubmit(o);

                dismissSuggestionList();
                getQueryTextView().setEnabled(true);
                return true;
            }

        };
        final GestureDetector detector = new GestureDetector(getContext(), listener);
        listView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns the detector's result, so it consumes the events the detector handles.
                return detector.onTouchEvent(event);
            }
        });

        return mSuggestionPopup;
    }

    /**
     * Rejects null arguments, builds the control, marks the widget initialized and installs touch,
     * focus and layout listeners. Each call adds another global layout listener.
     */
    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {

        if (ltkContext == null || locationProvider == null) {
            throw new IllegalArgumentException("LTKContext and LocationProvider cannot be null.");
        }

        mControl = new SuggestionBoxControl(context, ltkContext, locationProvider, this);
        mLtkContext = ltkContext;

        this.isinitialized = true;
        getQueryTextView().setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On ACTION_DOWN, only when no list is showing and requests are enabled: focus the
                // box, log, ask for suggestions for the current text and show the keyboard.
                // Returning false lets the text view still handle the touch.
                if (!isSuggestionListShowing() && mIsSuggestionRequestEnabled
                        && event.getAction() == MotionEvent.ACTION_DOWN) {
                    getQueryTextView().requestFocus();
                    Analytics.logUserAction("search-box-selected", null);
                    mControl.onQueryBoxClick(getQuery().toString());
                    WindowUtils.showKeyboard(getContext(), v);
                }

                return false;
            }
        });

        WindowUtils.hideKeyboard(getContext(), getWindowToken());

        // setOnQueryTextFocusChangedListener replaces this listener; its own wrapper also calls
        // setViewBg.
        getQueryTextView().setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setViewBg(hasFocus);
            }
        });

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Runs on every layout pass, so the room below the box and the size of a popup that is
        // showing follow moves and resizes.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                mSuggestionListMaxHeight = WindowUtils.getScreenHeight(getContext()) - rect.bottom;
                if (getSuggestionPopup().isShowing()) {
                    updatePopupSize(suggestionListSize);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenOnFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** {@inheritDoc} */
    @Override
    protected void onQuerySubmit(String query) {
        // The control receives the typed string here, whereas row taps send the row's tag.
        mControl.onQuerySubmit(query);
        dismissSuggestionList();
    }

    /** {@inheritDoc} */
    @Override
    protected void onQueryTextChange(String newText) {
        // Asks for suggestions only while requests are enabled and the base class's
        // mIsCloseInProgress is false.
        if (mIsSuggestionRequestEnabled && !mIsCloseInProgress) {
            mControl.requestSuggestionsByKeyword(newText);
        }
    }

    @Override
    public void setOnBeforeSuggestionShowUpListener(OnBeforeSuggestionShowUpListener listener) {
        this.mOnBeforeSuggestionShowUpListener = listener;
    }

    /**
     * A null listener is ignored and the current one is kept; the wrapper still switches the
     * background.
     */
    public void setOnQueryTextFocusChangedListener(final OnFocusChangeListener listener) {
        if (listener != null) {
            getQueryTextView().setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    listener.onFocusChange(view, hasFocus);
                    setViewBg(hasFocus);
                }
            });
        }
    }

    @Override
    public void setOnSuggestionDismissListener(OnSuggestionDismissListener mOnSuggestionDismissListener) {
        // Creates the popup if needed and passes the listener straight to it.
        getSuggestionPopup().setOnDismissListener(mOnSuggestionDismissListener);
    }

    @Override
    public void setOnSuggestionScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.mOnSuggestionScrollListener = scrollListener;
    }

    @Override
    public void setOnSuggestionShowUpListener(OnSuggestionShowUpListener mOnSuggestionShowUpListener) {
        this.mOnSuggestionShowUpListener = mOnSuggestionShowUpListener;
        // The popup receives the shared wrapper, not the listener given here.
        getSuggestionPopup().setOnShowUpListener(mDefaultOnsuOnSuggestionShowUpListener);
    }

    /**
     * The ASR flag reaches the control before the base setQuery runs, which may submit the
     * keyword.
     */
    public void setQuery(String keyword, boolean submit, boolean isAsr) {
        mControl.setIsAsr(isAsr);
        this.setQuery(keyword, submit);
    }

    @Override
    public void setSuggestionDisplayEnabled(boolean isEnabled) {
        mIsSuggestionDisplayEnabled = isEnabled;
    }

    @Override
    public void setSuggestionListPositionOffset(int xOffset, int yOffset) {
        this.mSuggestionXOffset = xOffset;
        this.mSuggestionYOffset = yOffset;
    }

    @Override
    public void setSuggestionListWidth(int width) {
        this.mSuggestionListWidth = width;
        // Also stored for updatePopupSize, which applies it on every resize.
        getSuggestionPopup().setWidth(mSuggestionListWidth);
    }

    @Override
    public void setSuggestionRequestEnabled(boolean isEnabled) {
        this.mIsSuggestionRequestEnabled = isEnabled;
    }

    protected void setViewBg(boolean selected) {
        if (selected) {
            setBackgroundDrawable(mBgSelected);
        } else {
            setBackgroundDrawable(mBgNormal);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void showProgressWheel() {
        // A new drawable is loaded on each call. Its bounds are set to its minimum size because
        // setCompoundDrawables draws with the bounds it is given; it sits at the end of the text.
        AnimationDrawable wheel = (AnimationDrawable) context.getResources().getDrawable(R.anim.ltk_suk_progress_wheel);
        wheel.setBounds(0, 0, wheel.getMinimumWidth(), wheel.getMinimumHeight());
        getQueryTextView().setCompoundDrawables(null, null, wheel, null);
        wheel.start();
    }

    public void showRecentsSuggestionList() {
        // An empty keyword is accepted by updateSuggestionList even when the box has text.
        mControl.requestSuggestionsByKeyword("");
    }

    /** {@inheritDoc} */
    @Override
    public void showSuggestionList() {
        final ListPopupMenu popup = getSuggestionPopup();
        if (!popup.isShowing() && popup.getAdapter().getCount() > 0) {

            // A movie tip row carries the ProxMatchContent array as its tag; the show-up wrapper
            // is removed before the popup is shown.
            if (popup.getAdapter().getItem(0).getView().getTag() instanceof ProxMatchContent[]) {
                popup.setOnShowUpListener(null);
            }

            popup.getListView().setTranslationY(-WindowUtils.getScreenHeight(getContext()) / 2);
            popup.getListView().animate().setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    SuggestionBoxView.this.setEnabled(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    SuggestionBoxView.this.setEnabled(false);
                }

            }).translationY(0);
            popup.getListView().setSelection(0);
            popup.showAsDropDown(this, mSuggestionXOffset, mSuggestionYOffset);

            updatePopupSize(suggestionListSize);

            popup.setOnShowUpListener(mDefaultOnsuOnSuggestionShowUpListener);
        }
    }

    /**
     * Show proximity match content as a movie tip suggestion.
     */
    @Override
    public void updateSuggestionList(ResultDescription description, ProxMatchContent[] data) {

        // Missing or empty input returns without dismissing whatever list is showing.
        if (description == null || data == null || data.length == 0) {
            return;
        }
        mLastSuggestType = SuggestType.MovieTip;

        ListPopupMenu popup = getSuggestionPopup();
        // Touches outside close a movie tip, unlike the normal list, which sets this to false.
        popup.setOutsideTouchable(true);
        ListViewAdapter adapter = popup.getAdapter();

        adapter.removeAll();
        ListItem listItem = new ListItem(getContext(), R.layout.ltk_suk_searchview_desc_item);
        adapter.add(listItem);

        listItem.setText(R.id.ltk_suk_item_text, description.getLine1());
        // The tag is what a tap submits and what showSuggestionList checks for the movie tip case.
        listItem.getView().setTag(data);

        boolean showPopup = true;
        if (mOnBeforeSuggestionShowUpListener != null) {
            // The listener may veto showing; the adapter has already been refilled either way.
            showPopup = mOnBeforeSuggestionShowUpListener.onBeforeMovieTipShowUp(description, data);
        }

        if (showPopup) {
            this.suggestionListSize = 1;
            // Movie tips get a transparent list background, the normal list a bubble.
            popup.getListView().setBackgroundResource(R.color.ltk_suk_transparent);
            showSuggestionList();
        }

    }

    /** {@inheritDoc} */
    @Override
    public synchronized void updateSuggestionList(Suggestion[] suggestions, String requestQuery) {
        // Dismisses when display is disabled, a query was submitted, there are no suggestions, or
        // the view has no window token because it is not attached.
        if (!mIsSuggestionDisplayEnabled || mIsQuerySubmitted || suggestions == null || suggestions.length == 0
                || getWindowToken() == null) {
            dismissSuggestionList();
            return;
        }

        // Results are used only if the box has text or the request was empty. If the user types
        // "ca" and then clears the box, late results for "ca" are ignored and the popup is left as
        // it is.
        if (!StringUtils.isEmpty(getQueryTextView().getText().toString()) || StringUtils.isEmpty(requestQuery)) {

            mLastSuggestType = SuggestType.Normal;

            ListPopupMenu popup = getSuggestionPopup();
            popup.setOutsideTouchable(false);
            ListViewAdapter adapter = popup.getAdapter();

            // Reset values.
            adapter.removeAll();
            // Caps the rows: with a configured size of 5 and 8 suggestions, 5 rows are added.
            int suggestionDisplaySize = context.getResources().getInteger(R.integer.ltk_suk_suggestion_display_size);
            for (int i = 0; i < suggestionDisplaySize && i < suggestions.length; i++) {
                Suggestion suggestion = suggestions[i];
                ListItem listItem = new ListItem(getContext());
                adapter.add(listItem);

                // With no first line, the second line is shown in the first line's slot.
                if (StringUtils.isEmpty(suggestion.getLine1())) {
                    listItem.setText(R.id.ltk_suk_line1, suggestion.getLine2(), View.GONE); // String empty check
                } else {
                    listItem.setText(R.id.ltk_suk_line1, suggestion.getLine1(), View.GONE); // String empty check
                    listItem.setText(R.id.ltk_suk_line2, suggestion.getLine2(), View.GONE); // String empty check
                }
                if (suggestion.getDistance() != 0) {
                    String distance = DistanceUtils.getFormatDistance(context, suggestion.getDistance(),
                            mLtkContext.getMeasurement());
                    listItem.setText(R.id.ltk_suk_line3, distance, View.GONE);
                }
                listItem.setBitmap(R.id.ltk_suk_image, suggestion.getTypeImageRes());
                listItem.getView().setTag(suggestion);
                // Bookmarked suggestions show the bookmark marker
                if (suggestion.getType() == SearchCriteria.TYPE_FAVORITE) {
                    listItem.getView().findViewById(R.id.ltk_suk_item_bookmark).setVisibility(View.VISIBLE);
                }
            }

            boolean showPopup = true;
            if (mOnBeforeSuggestionShowUpListener != null) {
                // The listener receives the whole array, including suggestions beyond the
                // displayed rows.
                showPopup = mOnBeforeSuggestionShowUpListener.onBeforeSuggestionShowUp(suggestions);
            }

            if (showPopup) {
                // Equal to the rows added, at most the configured display size.
                suggestionListSize = adapter.getCount();
                popup.getListView().setBackgroundResource(R.drawable.ltk_suk_list_bubble);
                showSuggestionList();
            }
        }
    }

    /**
     * Suggestion type.
     */
    public enum SuggestType {
        Normal,

        /**
         * Movie service category.
         */
        MovieTip,
        None;
    }
}
