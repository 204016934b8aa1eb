package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of ListItem rows that share one row layout. Strings given to it become rows with the
 * string in the text view; items added without a layout get the adapter's layout.
 */
public class ListViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutResource;
    private final int mTextViewResourceId;
    private final List<ListItem> mItems = new ArrayList<ListItem>();

    public ListViewAdapter(Context context, int layoutResource, int textViewResourceId, String... items) {
        mContext = context;
        mLayoutResource = layoutResource;
        mTextViewResourceId = textViewResourceId;
        for (String item : items) {
            add(item);
        }
    }

    /**
     * Adds a row: a ListItem, or a String shown in the text view of the adapter's layout.
     */
    public void add(Object item) {
        ListItem listItem;
        if (item instanceof ListItem) {
            listItem = (ListItem) item;
            if (listItem.getContentViewId() == null) {
                listItem.setContentView(mLayoutResource);
            }
            if (listItem instanceof InterestListItem && ((InterestListItem) listItem).getInterest() != null) {
                ((InterestListItem) listItem).setTextViewId(mTextViewResourceId);
            }
        } else {
            listItem = new ListItem(mContext, mLayoutResource);
            listItem.setText(mTextViewResourceId, String.valueOf(item));
        }
        mItems.add(listItem);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView();
    }
}
