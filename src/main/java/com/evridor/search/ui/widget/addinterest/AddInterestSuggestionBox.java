/*
 * A search box for the add-interest widget that shows keyword suggestions in a drop-down popup
 * beneath it. Each text change asks the AddInterestControl for suggestions; results come back
 * through updateSuggestionList, which fills the popup's adapter with InterestListItem rows and
 * shows it. A confirmed tap on a row clears the query, reports the row's Interest to the control
 * and closes the popup. setControl must be called before the user types, since text changes and
 * taps use the control directly.
 */
package com.evridor.search.ui.widget.addinterest;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.BaseSearchBoxView;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.internal.views.ListPopupMenu;
import com.evridor.search.ui.internal.views.ListViewAdapter;
import com.evridor.search.ui.model.Interest;

public class AddInterestSuggestionBox extends BaseSearchBoxView {
    /**
     * Height in pixels of one suggestion row, converted from a dip resource; updateSuggestionList
     * multiplies it by the visible row count.
     */
    private final int LOCATION_ITEM_HEIGHT =
            WindowUtils.dip2px(getContext(),
                    getResources().getInteger(R.integer.ltk_suk_loction_item_height_offset));

    /**
     * Cap on the number of rows the popup is sized for.
     */
    private final int MAX_HEIGHT_ITEMS = getResources().getInteger(R.integer.ltk_suk_max_height_items);
    AddInterestControl mControl;

    public AddInterestSuggestionBox(Context context) {
        super(context);
        initSearchBox();
    }

    AddInterestSuggestionBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSearchBox();
    }

    private void initSearchBox() {
        // Framework search view parts are looked up by resource name at run time; the close button
        // is rewired to dismiss the popup, clear the query without submitting, and hide the
        // keyboard.
        int searchCloseImgId =
                getContext().getResources().getIdentifier(
                        "android:id/search_close_btn", null, null);
        ImageView searchCloseImage =
                (ImageView) findViewById(searchCloseImgId);
        searchCloseImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getSuggestionPopup().dismiss();
                setQuery("", false);
                WindowUtils.hideKeyboard(getContext(), getWindowToken());
            }
        });

        int searchTextId =
                getContext().getResources().getIdentifier(
                        "android:id/search_src_text", null, null);
        TextView searchText =
                (TextView) findViewById(searchTextId);
        searchText.setTextAppearance(getContext(),
                R.style.ltk_suk_add_interest_suggestion_box_text);

        int searchPlateId =
                getContext().getResources().getIdentifier(
                        "android:id/search_plate", null, null);
        LinearLayout searchPlate =
                (LinearLayout) findViewById(searchPlateId);
        searchPlate.setBackgroundResource(R.drawable.ltk_suk_search_box);
    }

    /**
     * Submitting is ignored; interests are chosen only by tapping a suggestion.
     */
    @Override
    protected void onQuerySubmit(String query) {
        // do nothing
    }

    @Override
    protected void onQueryTextChange(String query) {
        mControl.requestSuggestions(query);
    }

    @Override
    protected ListPopupMenu getSuggestionPopup() {
        // Built once and cached in the base class field; later calls return the same popup.
        if (mSuggestionPopup != null) {
            return mSuggestionPopup;
        }
        mSuggestionPopup = new ListPopupMenu(getContext(),
                R.layout.ltk_suk_searchview_location_item,
                R.id.ltk_suk_item_text);
        mSuggestionPopup.setPopupBackgroundColor(getContext().getResources().getColor(
                R.color.ltk_suk_dark_gray));

        // A non-focusable popup leaves input focus with the search text, so typing continues while
        // it is open.
        mSuggestionPopup.setFocusable(false);
        mSuggestionPopup.setOutsideTouchable(true);

        // Width is the screen width less 60 dp; this initial height of half the screen minus the
        // box is replaced in updateSuggestionList before the popup is shown there.
        int deltaWidth = WindowUtils.dip2px(getContext(), 60.0F);
        mSuggestionPopup.setWidth(WindowUtils.getScreenWidth(getContext()) - deltaWidth);
        DisplayMetrics displayMetrics =
                WindowUtils.getDisplayMetrics(getContext());
        mSuggestionPopup.setHeight((displayMetrics.heightPixels / 2)
                - getHeight());

        final ListView listView = mSuggestionPopup.getListView();
        listView.setDuplicateParentStateEnabled(true);

        GestureDetector.SimpleOnGestureListener gListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps outside any row give INVALID_POSITION and are not consumed.
                int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
                if (position == ListView.INVALID_POSITION) {
                    return false;
                }
                // The query is cleared first; with an empty query, updateSuggestionList ignores
                // any suggestion result that arrives afterwards.
                setQuery("", false);
                InterestListItem listItem =
                        (InterestListItem) mSuggestionPopup.getAdapter().getItem(position);
                mControl.onInterestSelected(listItem.getInterest());
                mSuggestionPopup.dismiss();
                return true;
            }
        };

        final GestureDetector detector = new GestureDetector(getContext(), gListener);

        // All touches on the list go through the detector, which waits for a confirmed single tap,
        // so a double tap does not select a row.
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        return mSuggestionPopup;
    }

    void onKeyBoardHidden() {
        // getSuggestionPopup creates the popup if needed, so this works even before any
        // suggestions were shown.
        if (getSuggestionPopup().isShowing()) {
            getSuggestionPopup().dismiss();
        }
    }

    void onKeyboardShown() {
        CharSequence query = getQuery();
        setQuery(query, false);
    }

    void setControl(AddInterestControl control) {
        mControl = control;
    }

    void updateSuggestionList(final Interest[] interests) {
        // An empty query means the box was cleared, so late results are discarded without touching
        // the popup.
        if (getQuery().toString().equals("")) {
            return;
        }

        // No suggestions closes the popup instead of showing an empty list.
        if (interests == null || interests.length == 0) {
            getSuggestionPopup().dismiss();
            return;
        }

        ListViewAdapter adapter = getSuggestionPopup().getAdapter();
        // The adapter is emptied and refilled each time, so rows always match the latest result.
        adapter.removeAll();
        for (Interest interest : interests) {
            InterestListItem interestItem = new InterestListItem(getContext());
            interestItem.setInterest(interest);
            adapter.add(interestItem);
            interestItem.setText(R.id.ltk_suk_item_text,
                    interest.getName());
        }
        // Size and position are set only when the popup opens; while it stays open, the rows
        // change but its height does not.
        if (!getSuggestionPopup().isShowing()) {
            //here we want to control the height of drop down list view
            int maxItems = interests.length > MAX_HEIGHT_ITEMS
                    ? MAX_HEIGHT_ITEMS : interests.length;
            // E.g. with 12 suggestions and a cap of 5 the popup is 5 rows tall, while 3
            // suggestions give 3 rows.
            mSuggestionPopup.setHeight(maxItems * LOCATION_ITEM_HEIGHT);

            // The x offset centers the popup under the box: a 1080 px box with a 900 px popup
            // gives (1080 - 900) / 2 = 90.
            getSuggestionPopup()
                    .showAsDropDown(AddInterestSuggestionBox.this,
                            (getWidth() - getSuggestionPopup().getWidth()) / 2,
                            0);
        }
    }
}
