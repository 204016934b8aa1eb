/*
 * Restyles the rows of an AlertDialog's choice list as they are drawn, and checks the item that
 * was checked before this adapter replaced the list's own. DialogWrapper.showStyled builds it from
 * the list's current adapter, the text1 row id and the checked position. Rows come from the
 * wrapped adapter via super.getView, and enabled state is read from baseAdapter.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;

import com.vznavigator.SCHI545.R;

class CheckableListAdapter extends ListAdapterWrapper {
    /**
     * Wraps the dialog's list adapter to apply the app's check mark
     * and selector styles to its items.
     */
    
    final DialogWrapper wrapper;
    final ListAdapter baseAdapter;
    final int textViewId;
    final int checkedPosition;
    final AbsListView listView;
    
    CheckableListAdapter(DialogWrapper dialogWrapper,
            ListAdapter origAdapter,
            int id,
            int checkedItem,
            AbsListView lv,
            ListAdapter baseAdapter) {
        super(dialogWrapper, origAdapter);
        this.textViewId = id;
        this.checkedPosition = checkedItem;
        this.listView = lv;
        this.wrapper = dialogWrapper;
        this.baseAdapter = baseAdapter;
    }
    
    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast expects the view with textViewId, when a row has one, to be a CheckedTextView;
        // rows without it skip the styling.
        CheckedTextView tView = (CheckedTextView) view.findViewById(textViewId);
        if (tView != null) {
            Resources res = wrapper.context.getResources();
            tView.setCheckMarkDrawable(res.getDrawable(R.drawable.radio_btn_bg));
            tView.setBackgroundResource(R.drawable.list_item_selector);
        }
        
        // Only the position captured when the adapter was built is re-checked; ListView reports -1
        // when nothing is checked, which never matches a row.
        if (position == checkedPosition) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
    
    @Override
    public boolean isEnabled(int position) {
        // Enabled state comes from baseAdapter; showStyled passes the same adapter here and as the
        // wrapped one.
        return baseAdapter.isEnabled(position);
    }
    
}
