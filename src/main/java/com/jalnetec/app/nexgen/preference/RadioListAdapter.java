/*
 * Wraps the adapter of AppListPreference's dialog list and restyles each row as it is drawn, with
 * the app's radio check mark and selector background. It also checks again the row that was
 * checked when the dialog opened.
 */
package com.jalnetec.app.nexgen.preference;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;

import com.vznavigator.SCHI545.R;

class RadioListAdapter extends DelegatingListAdapter {
	final AppListPreference preference2;
	final int textViewId;
	final int checkedPosition;
	final AbsListView listView;
	final ListAdapter wrappedAdapter2;

	/**
	 * In AppListPreference.showDialog, adapter and wrappedAdapter2 are both the dialog's original
	 * adapter.
	 */
	RadioListAdapter(AppListPreference preference2, ListAdapter adapter, int textViewId, int checkedPosition, AbsListView listView,
			ListAdapter wrappedAdapter2) {
		super(preference2, adapter);
		this.preference2 = preference2;
		this.textViewId = textViewId;
		this.checkedPosition = checkedPosition;
		this.listView = listView;
		this.wrappedAdapter2 = wrappedAdapter2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);

		// Assumes every row holds a CheckedTextView with the id textViewId.
		CheckedTextView text = (CheckedTextView) view.findViewById(textViewId);
		text.setCheckMarkDrawable(preference2.getContext().getResources().getDrawable(R.drawable.radio_btn_bg));
		text.setBackgroundResource(R.drawable.list_item_selector);

		// The checked state lives on the list, so it is set again when that row is drawn; -1,
		// meaning no row was checked, matches no position.
		if (position == checkedPosition) {
			listView.setItemChecked(position, true);
		}
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		return wrappedAdapter2.isEnabled(position);
	}
}
