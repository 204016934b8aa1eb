/*
 * A BaseAdapter that forwards each of its ListAdapter calls to the adapter it wraps. A subclass
 * can override one method, such as getView, and keep the wrapped count, items, ids and enabled
 * state. RadioListAdapter builds on it to restyle the rows of AppListPreference's dialog.
 */
package com.jalnetec.app.nexgen.preference;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

class DelegatingListAdapter extends BaseAdapter implements ListAdapter {
	/**
	 * Set once in the constructor and dereferenced by every method, so it must not be null.
	 */
	private ListAdapter wrappedAdapter;
	final AppListPreference preference;

	public DelegatingListAdapter(AppListPreference preference, ListAdapter listAdapter) {
		this.preference  = preference;
		this.wrappedAdapter = listAdapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrappedAdapter.areAllItemsEnabled();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrappedAdapter.getView(position, convertView, parent);
	}

	@Override
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrappedAdapter.isEnabled(position);
	}
}
