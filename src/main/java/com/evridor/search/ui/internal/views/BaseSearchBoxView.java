/*
 * Wraps the platform SearchView so that every listener a caller sets goes through inner wrapper
 * listeners. The wrappers first update this view's own state (the submit flag, the
 * close-in-progress flag and the suggestion popup), then forward to the caller and to the abstract
 * hooks. Construction installs default wrappers with no delegate and restyles the platform's
 * internal children, which are found at run time by their "android:id/..." identifiers. Subclasses
 * supply the suggestion popup and handle query changes and submits. The popup is dismissed on
 * submit, on close and on most key presses.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.evridor.common.analytics.Analytics;
import com.evridor.common.util.Logt;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;

import java.lang.reflect.Method;

public abstract class BaseSearchBoxView extends SearchView {

    static final String TAG = BaseSearchBoxView.class.getSimpleName();

    /**
     * Character cap applied to the query field through a LengthFilter in changeStyle, so typed or
     * pasted text is cut at 100 characters.
     */
    private static final int SEARCH_BOX_MAX_LENGTH = 100;
    /**
     * Cached query field, looked up once by getQueryTextView and reused after that.
     */
    private TextView mQueryTextView;
    /**
     * Wrappers with no delegate, installed on the superclass by init so the internal bookkeeping
     * runs even before a caller sets any listener.
     */
    private SearchView.OnCloseListener defaultOnCloseListener = new MyOnCloseListener();
    private View.OnClickListener defaultOnSearchClickListener = new MyOnSearchClickListener();
    private SearchView.OnQueryTextListener defaultOnQueryTextListener = new MyOnQueryTextListener();
    /**
     * Set by a submit and cleared by the next text change or search-icon click, so it tells
     * subclasses whether the latest action was a submit.
     */
    protected boolean mIsQuerySubmitted = false;
    /**
     * True only while the close button's click handler runs, so callbacks fired from inside the
     * close routine can check it.
     */
    protected boolean mIsCloseInProgress = false;
    /**
     * When false, text changes still reach the caller's listener but skip the subclass
     * onQueryTextChange hook.
     */
    boolean mQueryChangeCallbackEnabled = true;
    public ListPopupMenu mSuggestionPopup;
    /**
     * Wrapper around the caller's close listener, built in setOnCloseListener and consulted by the
     * close button's click handler.
     */
    SearchView.OnCloseListener mOnCloseListener;
    /**
     * Stays null when the reflective lookup fails, and the close handler then falls back to
     * setIconified(true).
     */
    Method mOnCloseMethod;

    /**
     * With no delegate, onClose returns false, so the close button falls back to the platform
     * close. With a delegate, it logs the analytics action and returns the delegate's answer.
     */
    class MyOnCloseListener implements SearchView.OnCloseListener {

        private SearchView.OnCloseListener mOnCloseListener;

        MyOnCloseListener() {}

        MyOnCloseListener(SearchView.OnCloseListener onCloseListener) {
            mOnCloseListener = onCloseListener;
        }

        @Override
        public boolean onClose() {

            boolean ret = false;

            if (mOnCloseListener != null) {
                Analytics.logUserAction("search-session-cleared", null);
                ret = mOnCloseListener.onClose();
            }

            return ret;
        }
    }

    /**
     * Each click on the search icon resets the submit flag, then forwards to the caller's listener
     * if one is set.
     */
    class MyOnSearchClickListener implements View.OnClickListener {

        private View.OnClickListener mOnSearchClickListener;

        MyOnSearchClickListener() {}

        MyOnSearchClickListener(View.OnClickListener listener) {
            mOnSearchClickListener = listener;
        }

        @Override
        public void onClick(View view) {
            mIsQuerySubmitted = false;

            if (mOnSearchClickListener != null) {
                mOnSearchClickListener.onClick(view);
            }
        }
    }

    /**
     * Both callbacks return true whatever the delegate returns, so SearchView treats every text
     * event as handled by the listener.
     */
    class MyOnQueryTextListener implements SearchView.OnQueryTextListener {

        private SearchView.OnQueryTextListener mOnQueryTextListener;

        MyOnQueryTextListener() {}

        MyOnQueryTextListener(SearchView.OnQueryTextListener onQueryTextListener) {
            mOnQueryTextListener = onQueryTextListener;
        }

        @Override
        public boolean onQueryTextChange(String text) {

            // Any edit clears the submit flag, so the flag reflects only the latest action.
            mIsQuerySubmitted = false;

            if (mOnQueryTextListener != null) {
                mOnQueryTextListener.onQueryTextChange(text);
            }

            // The caller's listener runs first; the subclass hook follows unless
            // mQueryChangeCallbackEnabled has been turned off.
            if (mQueryChangeCallbackEnabled) {
                BaseSearchBoxView.this.onQueryTextChange(text);
            }

            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String text) {

            // The keyboard is hidden and the suggestion list dismissed before the delegates run,
            // so the popup is already gone when the caller and onQuerySubmit handle the query.
            WindowUtils.hideKeyboard(getContext(), getWindowToken());

            mIsQuerySubmitted = true;
            dismissSuggestionList();
            if (mOnQueryTextListener != null) {
                mOnQueryTextListener.onQueryTextSubmit(text);
            }

            onQuerySubmit(text);
            return true;
        }
    }

    /**
     * Restyles the platform's internal children: clears the margins of the bar and the edit frame,
     * swaps icons, empties the plate backgrounds, pads the buttons, and limits and sizes the query
     * field. Each lookup is cast and used directly, so it relies on those ids resolving to views
     * of the cast types.
     */
    private void changeStyle() {

        LinearLayout searchBar = (LinearLayout) findViewById(getResources().getIdentifier("android:id/search_bar",
                null, null));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchBar.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        searchBar.setLayoutParams(params);

        LinearLayout searchEditFrame = (LinearLayout) findViewById(getResources().getIdentifier(
                "android:id/search_edit_frame", null, null));
        params = (LinearLayout.LayoutParams) searchEditFrame.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        searchEditFrame.setLayoutParams(params);

        ImageView icon = (ImageView) findViewById(getResources().getIdentifier("android:id/search_mag_icon", null, null));
        icon.setImageResource(R.drawable.ltk_suk_search_icon);
        params = (LinearLayout.LayoutParams) icon.getLayoutParams();
        // A 2 dp left margin on the magnifier icon, converted to pixels for the device density.
        params.setMargins(WindowUtils.dip2px(getContext(), 2f), 0, 0, 0);
        icon.setLayoutParams(params);

        LinearLayout searchPlate = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/search_plate",
                null, null));
        // An empty BitmapDrawable draws nothing, which removes the plate's default background.
        searchPlate.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout submitPlate = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/submit_area",
                null, null));
        submitPlate.setBackgroundDrawable(new BitmapDrawable());

        ImageView voiceBtn = getVoiceButton();
        voiceBtn.setPadding(WindowUtils.dip2px(getContext(), 3.5f), 0,
                WindowUtils.dip2px(getContext(), 3.5f), 0);
        voiceBtn.setImageResource(R.drawable.ltk_suk_voice_icon);
        voiceBtn.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        ImageView closeBtn = getCloseButton();

        closeBtn.setScaleType(ScaleType.FIT_CENTER);
        closeBtn.setImageResource(R.drawable.ltk_suk_delete_text);
        closeBtn.setPadding(WindowUtils.dip2px(getContext(), 8f), 0,
                WindowUtils.dip2px(getContext(), 8f), 0);
        closeBtn.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        TextView queryTextView = getQueryTextView();

        // setFilters replaces any filters already on the field with this single length filter.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(SEARCH_BOX_MAX_LENGTH);

        queryTextView.setFilters(fArray);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen text editor, for
        // example in landscape.
        queryTextView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // The resource holds a height in dp, which dip2px converts: a value of 40 gives 80 px at
        // density 2.0.
        int textHeight = getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_text_height);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) queryTextView.getLayoutParams();
        textParams.height = WindowUtils.dip2px(getContext(), textHeight);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        queryTextView.setLayoutParams(textParams);
    }

    /**
     * Initialize the instance of BaseSearchBoxView, set default listeners and change the view
     * style.
     */
    private void init() {

        // The super setters install the defaults as they are, bypassing this class's overrides,
        // which would wrap them a second time.
        super.setOnCloseListener(defaultOnCloseListener);
        super.setOnQueryTextListener(defaultOnQueryTextListener);
        super.setOnSearchClickListener(defaultOnSearchClickListener);

        // Delete keys pass through untouched. For any other key-down, an open suggestion list is
        // closed; if none is showing, the view collapses to its icon when it is iconified by
        // default and currently expanded. The listener always returns false, so the field still
        // receives the key.
        getQueryTextView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View textView, int keyCode, KeyEvent keyEvent) {

                boolean isKeyEventConsumed = false;

                switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    break;
                default:
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        break;
                    }
                    if (getSuggestionPopup().isShowing()) {
                        dismissSuggestionList();
                    }
                    else if (isIconfiedByDefault() && !isIconified()) {
                        setIconified(true);
                    }
                    break;
                }

                return isKeyEventConsumed;
            }
        });

        // change the style of the search view
        changeStyle();
    }

    public void dismissSuggestionList() {
        getSuggestionPopup().dismiss();
    }

    public ImageView getCloseButton() {
        return (ImageView) findViewById(getResources().getIdentifier(
                "android:id/search_close_btn", null, null));
    }

    /**
     * Returns null when the platform id cannot be resolved. The cache then stays empty, so the
     * lookup is retried on the next call; otherwise the found view is cached.
     */
    public TextView getQueryTextView() {
        TextView ret = null;

        if (mQueryTextView == null) {

            int id = getResources().getIdentifier("android:id/search_src_text", null, null);

            if (id == 0) {
                return ret;
            }

            mQueryTextView = (TextView) findViewById(id);
        }

        ret = mQueryTextView;

        return ret;
    }

    /**
     * @return Return the concrete suggestion popup instance for each subclass.
     */
    protected abstract ListPopupMenu getSuggestionPopup();

    public ImageView getVoiceButton() {
        return (ImageView) findViewById(getResources().getIdentifier(
                "android:id/search_voice_btn", null, null));
    }

    public void hideSearchIcon() {
        ImageView searchIcon = (ImageView) findViewById(getContext().getResources().getIdentifier("android:id/search_mag_icon",
                null, null));

        ViewGroup.LayoutParams params = searchIcon.getLayoutParams();

        // hide search icon by setting its size to zero.
        params.width = 0;
        params.height = 0;
        searchIcon.setLayoutParams(params);
    }

    public void hideSearchPlate() {

        LinearLayout searchPlate = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/search_plate",
                null, null));

        // hide plate image by setting its background to a BitmapDrawable
        searchPlate.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Returns false when the subclass supplies no popup.
     */
    public boolean isSuggestionListShowing() {
        boolean ret = false;

        ListPopupMenu popupMenu = getSuggestionPopup();

        if (null != popupMenu) {
            ret = popupMenu.isShowing();
        }

        return ret;
    }

    /**
     * Method to process query text changed event. Subclass should override this method to
     * implement re-use logic.
     * 
     * @param newText The new text that query changed to.
     */
    protected abstract void onQueryTextChange(String newText);

    /**
     * Method to process query submit event. Subclass should override this method to implement re-use
     * logic.
     * 
     * @param queryText The query text when submit is called.
     */
    protected abstract void onQuerySubmit(String queryText);

    /**
     * A null listener is ignored, which leaves any earlier close handling in place. A non-null
     * listener is wrapped, and the close button gets its own click handler in place of the one
     * SearchView installed.
     */
    @Override
    public void setOnCloseListener(SearchView.OnCloseListener listener) {
        if (listener != null) {
            mOnCloseListener = new MyOnCloseListener(listener);

            ImageView close = getCloseButton();

            // try to reflect the onCloseClicked method
            try {
                // onCloseClicked is SearchView's own close routine, reached by reflection. It lets
                // the platform close still run when the caller's listener does not handle the
                // close. A failed lookup is logged, and the close then goes through setIconified.
                mOnCloseMethod = SearchView.class
                        .getDeclaredMethod("onCloseClicked");
                mOnCloseMethod.setAccessible(true);
            } catch (Exception e) {
                Logt.e(TAG, e.getMessage());
            }

            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is cleared after the handler, even when the close fails, because
                    // exceptions are caught inside.
                    mIsCloseInProgress = true;
                    // When the caller's listener returns true, the close counts as handled and the
                    // view stays expanded; otherwise the list is dismissed and the platform close
                    // runs.
                    if (!mOnCloseListener.onClose()) {
                        try {
                            dismissSuggestionList();
                            if (mOnCloseMethod != null) {
                                mOnCloseMethod.invoke(BaseSearchBoxView.this);
                            } else {
                                setIconified(true);
                            }
                        } catch (Exception e) {
                            Logt.e(TAG, e.getMessage());
                        }
                    }
                    mIsCloseInProgress = false;
                }
            });
        }
    }

    /**
     * Wrapping happens even for a null listener, so the bookkeeping and the subclass hooks keep
     * running.
     */
    @Override
    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        super.setOnQueryTextListener(new MyOnQueryTextListener(listener));
    }

    @Override
    public void setOnSearchClickListener(View.OnClickListener listener) {
        // Wrapping happens even for a null listener, so a click on the search icon still resets
        // the submit flag.
        super.setOnSearchClickListener(new MyOnSearchClickListener(listener));
    }

    public BaseSearchBoxView(Context context) {
        super(context);
        // init runs after the super constructor has built the platform children that changeStyle
        // looks up.
        init();
    }

    public BaseSearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
