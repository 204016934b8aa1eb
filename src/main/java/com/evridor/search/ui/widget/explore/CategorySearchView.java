/*
 * Lets the user pick interests from a text box. A SuggestionBoxView field sits beside a left
 * arrow, above a ListView of QuickSearch rows that slides in from above the screen. The
 * constructors do no setup: initialize creates the CategorySearchControl, stores the LTK context
 * and location provider, and only then inflates and wires the layout, because initSearchView hands
 * those two values to the box. Every other method needs initialize to have run first. Each text
 * change is sent to the control, which calls back showProgressWheel, dismissProgressWheel and
 * onSuggestionSearchComplete. A tapped row is sent to the control and also closes the box's own
 * list.
 */
package com.evridor.search.ui.widget.explore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategorySearchView extends FrameLayout implements CategorySearchWidget {
    /**
     * Adapter over the current suggestions; each row gets fresh click and touch handlers every
     * time it is bound.
     */
    class SuggestionAdapter extends BaseAdapter {
        /**
         * Replaced as a whole by updateData, never edited in place.
         */
        private List data = new ArrayList();
        private Context ctx;
    
        SuggestionAdapter(Context ctx) {
            this.ctx = ctx;
        }
    
        @Override
        public int getCount() {
            return data.size();
        }
    
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }
    
        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }
    
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cv = convertView;
            // Recycled rows are reused; their divider, icon, text and handlers are all reset
            // below, so no state from the old item remains.
            if (cv == null) {
                LayoutInflater inflater = LayoutInflater.from(ctx);
                cv = inflater.inflate(R.layout.ltk_suk_suggestion_interest_item, null);
            }
    
            View divider = cv.findViewById(R.id.ltk_suk_divider);
            // Hidden only on the first row, so dividers sit between rows and never above the top
            // one.
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
    
            final QuickSearch quickSearch = (QuickSearch) data.get(position);
    
            // Tries a gray icon by category first; a result of 0 means none was found, and then
            // the match type is tried if the item has one.
            int iconRes = ImageUtils.getGrayImageResourceByCategory(Arrays.asList(quickSearch.getIcons()));
            if (iconRes == 0) { // no icon found, let's try match type
                if (quickSearch.getSuggestMatch() != null) {
                    iconRes = ImageUtils.getImageResourceByMatchType(quickSearch.getSuggestMatch().getMatchType());
                }
            }
            ViewUtils.setImage(R.id.ltk_suk_interest_icon, cv, iconRes, View.GONE);
            ViewUtils.setText(R.id.ltk_suk_interest_name, cv, quickSearch.getName(), View.VISIBLE);
            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suggestionSelected(quickSearch);
                }
            });
    
            // Touching a row hides the soft keyboard while the input method is active; returning
            // false leaves the event unconsumed so the click still fires.
            cv.setOnTouchListener(new View.OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) mCtx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                    }
                    return false;
                }
            });
    
            return cv;
        }
    
        void updateData(List list) {
            // A null list becomes an empty one so getCount and getItem never see null; a non-null
            // list is kept as given, not copied.
            data = list == null ? new ArrayList() : list;
            notifyDataSetChanged();
        }
    }

    /**
     * Null until initialize runs.
     */
    CategorySearchControl mControl;

    SuggestionAdapter mDataAdapter;

    ListView mSuggestionList;
    SuggestionBoxView mSearchView;
    Context mCtx;

    private LTKContext mLTKContext;
    private LocationProvider mLocationProvider;

    public CategorySearchView(Context context) {
        super(context);
    }

    public CategorySearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CategorySearchView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    private void hideSuggestionList(final boolean clearQuery) {
        // Slides the list up by one screen height over 600 ms. The text, if asked, is cleared and
        // the list made invisible only when the animation ends.
        mSuggestionList.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (clearQuery) {
                    mSearchView.getQueryTextView().setText("");
                }
                mSuggestionList.setVisibility(View.INVISIBLE);
            }
        }).setDuration(600).translationY(-WindowUtils.getScreenHeight(mCtx));
    }

    /**
     * Builds the layout and wires the arrow and text listeners; it runs from initialize once the
     * control and both context fields exist.
     */
    private void init() {
        mCtx = getContext();
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View suggestionView = inflater.inflate(R.layout.ltk_suk_search_interest, null);
        mSuggestionList = (ListView) suggestionView.findViewById(R.id.ltk_suk_suggestion_list);
        mDataAdapter = new SuggestionAdapter(mCtx);
        mSuggestionList.setAdapter(mDataAdapter);

        initSearchView(suggestionView);

        ImageView leftArrow = (ImageView) suggestionView.findViewById(R.id.ltk_suk_left_arrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The control passes this on to its view-event listener if it has one.
                mControl.onLeftArrowSelected();
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed and does nothing; suggestions follow text changes only.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Blank text clears the rows at once; the control then reports null, which slides
                // the emptied list away.
                if (newText == null || newText.trim().equals("")) {
                    mDataAdapter.updateData(null);
                }
                mControl.requestInterestSuggestions(newText);
                return true;
            }
        });
        addView(suggestionView);
    }

    private void initSearchView(View suggestionView) {
        mSearchView = (SuggestionBoxView) suggestionView.findViewById(R.id.ltk_suk_search_view);
        // Uses the fields set in initialize, which is why they are assigned before init is called.
        mSearchView.initialize(mLTKContext, mLocationProvider);
        mSearchView.bringToFront();

        int widthInDp = getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_width);
        int heightInDp = getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_text_height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchView.getQueryTextView().getLayoutParams();
        layoutParams.width = WindowUtils.dip2px(getContext(), widthInDp);
        layoutParams.height = WindowUtils.dip2px(getContext(), heightInDp);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mSearchView.getQueryTextView().setLayoutParams(layoutParams);
        // The box's own suggestion requests are switched off; suggestions here come through the
        // control from the text listener.
        mSearchView.setSuggestionRequestEnabled(false);
        mSearchView.hideSearchIcon();
        mSearchView.hideSearchPlate();
        mSearchView.setFocusable(false);
        TextView textView = mSearchView.getQueryTextView();
        textView.setTextAppearance(getContext(), R.style.ltk_suk_add_interest_suggestion_box_text);
        // Reflection on a private TextView field; if the field is missing or inaccessible the
        // exception is swallowed and the cursor is left unchanged.
        try {
            // Reset the cursor drawable so the default cursor is used
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(textView, 0);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Forwards the pick to the control first, then closes the box's own suggestion list.
     */
    final void suggestionSelected(QuickSearch quickSearch) {
        mControl.onInterestSuggestionSelected(quickSearch);
        mSearchView.dismissSuggestionList();
    }

    @Override
    public void dismissProgressWheel() {
        mSearchView.dismissProgressWheel();
    }

    /**
     * Returns true only when the list was visible; it then slides away with the query cleared.
     */
    public boolean dismissSuggestionList() {
        if (mSuggestionList.getVisibility() == View.VISIBLE) {
            hideSuggestionList(true);
            return true;
        }
        return false;
    }

    @Override
    public CategorySearchControl getControl() {
        return mControl;
    }

    public SuggestionBoxView getSuggestionBoxView() {
        return mSearchView;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // The control gets the application context, which it later uses when saving picks through
        // Interests.
        mControl = new CategorySearchControl(getContext().getApplicationContext(), ltkContext, locationProvider, this);
        mLTKContext = ltkContext;
        mLocationProvider = locationProvider;
        init();
    }

    @Override
    public void onSuggestionSearchComplete(QuickSearch[] data) {
        // Null or empty results slide the list up without touching the text.
        if (data == null || data.length <= 0) {
            // The query text stays as typed.
            hideSuggestionList(false);
        } else {
            // Puts the list one screen height above its place, then animates it down to 0 over
            // 1000 ms. setListener(null) drops the hide listener left on the animator, so this
            // show does not end by making the list invisible.
            mSuggestionList.setTranslationY(-WindowUtils.getScreenHeight(mCtx));
            mDataAdapter.updateData(Arrays.asList(data));
            mSuggestionList.setVisibility(View.VISIBLE);
            mSuggestionList.animate().setListener(null).setDuration(1000).translationY(0);
        }
    }

    @Override
    public void showProgressWheel() {
        mSearchView.showProgressWheel();
    }

}
