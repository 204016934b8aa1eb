package com.evridor.navigation.widget.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the overflow menu: one text row per {@link OverflowMenuPresenter.AdapterMenuItem}, in
 * the order given to {@link #loadData(List)}.
 */
class MenuAdapter extends BaseAdapter {
    private final Context context;
    private List items = new ArrayList();

    MenuAdapter(Context context) {
        this.context = context;
    }

    public void loadData(List items) {
        this.items = items != null ? items : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        row.setText(((OverflowMenuPresenter.AdapterMenuItem) items.get(position)).getName());
        return row;
    }
}
