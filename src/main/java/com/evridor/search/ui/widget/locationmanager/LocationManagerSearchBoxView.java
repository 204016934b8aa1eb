/*
 * Builds a search box for the location manager that restyles the platform search view and shows
 * place suggestions in a drop-down list. Each text change asks LocationManagerControl for a
 * keyword search. Results come back through updateLocationList, which rebuilds the popup rows and
 * keeps resultList in the same order. A confirmed tap on a row is turned back into a
 * LocationHistory by its position and passed to the control. setControl must run before the user
 * types, taps the close button or picks a row, and before a selection listener is set, because
 * those paths use mControl without a null check.
 */
package com.evridor.search.ui.widget.locationmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.common.util.Logt;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.BaseSearchBoxView;
import com.evridor.search.ui.internal.views.ListItem;
import com.evridor.search.ui.internal.views.ListPopupMenu;
import com.evridor.search.ui.internal.views.ListViewAdapter;
import com.evridor.search.ui.model.LocationHistory;

import java.util.ArrayList;

public class LocationManagerSearchBoxView extends BaseSearchBoxView {
    final String TAG = LocationManagerSearchBoxView.class.getSimpleName();
    
    /**
     * Row height in pixels, converted from a dip value in resources; the popup's height is this
     * value times the number of visible rows.
     */
    private final int LOCATION_ITEM_HEIGHT = WindowUtils.dip2px(
            getContext(), getContext().getResources().getInteger(R.integer.ltk_suk_loction_item_height_offset));
    private final int MAX_HEIGHT_ITEMS = getContext().getResources().getInteger(R.integer.ltk_suk_max_height_items);

    LocationManagerControl mControl;
    /**
     * Kept parallel to the adapter's rows: index i in both refers to the same place, and the tap
     * handler depends on that.
     */
    ArrayList<LocationHistory> resultList = new ArrayList<LocationHistory>();
    private Context context;
    
    public LocationManagerSearchBoxView(Context context) {
        super(context);
        this.context = context;
        initSearchBox();
    }

    public LocationManagerSearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSearchBox();
    }


    /**
     * Finds the platform search view's child views through their android ids, then restyles the
     * text, background and icons.
     */
    private void initSearchBox() {
        int closeId = getContext().getResources().getIdentifier("android:id/search_close_btn",
                null, null);
        ImageView closeIcon = (ImageView) findViewById(closeId);
        closeIcon.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Logt.d(TAG, "[onClick]click close image");
                // Cancels the pending search before clearing the text, so a late result cannot
                // reopen the popup.
                mControl.cancelSuggestionRequest();
                getSuggestionPopup().dismiss();
                setQuery("", false);
                WindowUtils.hideKeyboard(LocationManagerSearchBoxView.this.getContext(), getWindowToken());
            }
        });
        int textViewId = getContext().getResources().getIdentifier("android:id/search_src_text",
                null, null);
        TextView textView = (TextView) findViewById(textViewId);
        textView.setTextAppearance(getContext(),
                R.style.ltk_suk_add_interest_suggestion_box_text);
        int searchPlateId = getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null);
        LinearLayout searchPlate = (LinearLayout) findViewById(searchPlateId);
        searchPlate.setBackgroundResource(R.drawable.ltk_suk_search_box);
        int searchMagIconId = getContext().getResources()
                .getIdentifier("android:id/search_mag_icon", null, null);
        ImageView searchMagIcon = (ImageView) findViewById(searchMagIconId);
        // A width of zero hides the magnifier icon without removing it from the layout.
        searchMagIcon.getLayoutParams().width = 0;
    }

    @Override
    protected ListPopupMenu getSuggestionPopup() {
        // Built only once; the size set below is the initial size, and updateLocationList resizes
        // it later.
        if(mSuggestionPopup != null){
            return mSuggestionPopup;
        }
        String[] items = getResources().getStringArray(R.array.ltk_suk_location_mgr_items);
        mSuggestionPopup = new ListPopupMenu(getContext(),
                R.layout.ltk_suk_searchview_location_item, R.id.ltk_suk_item_text, items);
        mSuggestionPopup.setPopupBackgroundColor(getContext()
                .getResources().getColor(R.color.ltk_suk_light_gray));
        mSuggestionPopup.setFocusable(false);
        mSuggestionPopup.setOutsideTouchable(true);

        int offset = WindowUtils.dip2px(getContext(),
                getContext().getResources().getInteger(R.integer.ltk_suk_loc_manager_suggestion_offset));
        
        mSuggestionPopup.setWidth(WindowUtils.getScreenWidth(getContext()) - offset);
        // Initial height is half the display height minus this view's height; for a 1920 px
        // display and a 150 px box this gives 810 px.
        mSuggestionPopup.setHeight((WindowUtils.getDisplayMetrics(getContext()).heightPixels)/2 - getHeight());
        final ListView listView = mSuggestionPopup.getListView();
        listView.setDuplicateParentStateEnabled(true);
        
        final GestureDetector mGestureDetector = new GestureDetector(getContext(), 
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Turns the tap's coordinates into a row index; taps outside any row give
                        // INVALID_POSITION and are not consumed.
                        int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
                        Logt.d(TAG, "[onSingleTapConfirmed]select position:" + position );
                        if (position == ListView.INVALID_POSITION) {
                            return false;
                        }
                        // Clearing the query first makes any results still arriving fail the
                        // empty-query check in updateLocationList.
                        setQuery("", false);
                        mControl.onSuggestionSelected(resultList.get(position));
                        mSuggestionPopup.dismiss();
                        return true;
                    }
                }
            );
        
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });            
                
        return mSuggestionPopup;
    }

    @Override
    protected void onQuerySubmit(String query) {
    }

    @Override
    protected void onQueryTextChange(String newText) {
        // Every change, including one to empty text, starts a new search that replaces the one
        // before it.
        mControl.requestSuggestionSearch(newText);
    }

    void setControl(LocationManagerControl control){
        mControl = control;
    }
    
    void setOnSuggestionSelectedListener(OnSuggestionSelectedListener listener){
        // Stores the listener on the control, so setControl must run first.
        mControl.setOnSuggestionSelectedListener(listener);
    }
    
    void updateLocationList(SearchResult result, String cs){
        Logt.d(TAG, "[updateLocationList]handle location search result:");
        // Results that arrive after the query has been cleared, or for an older keyword, are dropped.
        if(getQuery().toString().equals("") || !getQuery().toString().equals(cs)){
            return;
        }
        final LocationHistory[] locationHistoryItems = result.getLocationHistory(context);
        if (locationHistoryItems == null) {
            // A null result array closes the popup and leaves the previous rows in place.
            getSuggestionPopup().dismiss();
            return;
        }
        ListPopupMenu popup = getSuggestionPopup();
        ListViewAdapter adapter = popup.getAdapter();
        // Adapter and resultList are cleared and refilled together so row positions keep matching
        // list indices.
        adapter.removeAll();
        resultList.clear();
        for (int i = 0; i < locationHistoryItems.length; i++) {
            LocationHistory item = locationHistoryItems[i];
            final ListItem listItem = new ListItem(getContext());
            adapter.add(listItem);
            listItem.setText(R.id.ltk_suk_item_text, item.getPlace().getName());
            resultList.add(item);
        }
   
        // The height is recalculated only when the popup is hidden; a popup that is already
        // showing keeps its height while its rows change.
        if( !getSuggestionPopup().isShowing()){
            // Caps the visible rows, for example a cap of 5 with 8 results gives 5 rows, and 3
            // results give 3 rows.
            int visibleItems = locationHistoryItems.length > MAX_HEIGHT_ITEMS? MAX_HEIGHT_ITEMS : locationHistoryItems.length;
            mSuggestionPopup.setHeight(visibleItems * LOCATION_ITEM_HEIGHT);
            // The x offset centres the popup under the box; a 1000 px box and a 900 px popup give
            // an offset of 50 px.
            getSuggestionPopup().showAsDropDown(LocationManagerSearchBoxView.this, (getWidth() - getSuggestionPopup().getWidth()) / 2, 0);
        }
    }
    
    interface OnSuggestionSelectedListener {
        void onSuggestionSelected(LocationHistory location);
    }
}
