package com.jalnetec.app.nexgen.devtools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Forwards every call to the wrapped list adapter of a dialog; subclasses override getView to
 * restyle the rows.
 */
abstract class ListAdapterWrapper extends BaseAdapter implements ListAdapter {
    final DialogWrapper dialog;
    private final ListAdapter wrappedAdapter;

    ListAdapterWrapper(DialogWrapper dialog, ListAdapter wrappedAdapter) {
        this.dialog = dialog;
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrappedAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrappedAdapter.isEnabled(position);
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return wrappedAdapter.getView(position, convertView, parent);
    }
}
