/*
 * ArrayAdapter that renders GasItemData rows. getView inflates or reuses a row, writes the item's
 * title and value into two text views, and shows the mark view only for the cheapest item.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.R;

import java.util.List;

class DetailViewBuilder$GasModuleAdapter extends ArrayAdapter<Object> {
	final DetailViewBuilder detailViewBuilder;
	private Context mContext;
	public DetailViewBuilder$GasModuleAdapter(final DetailViewBuilder detailViewBuilder, Context context, List<Object> objects) {
		// Layout resource 0 is not used here, because getView is overridden and inflates its own
		// layout.
		super(context, 0, objects);
		this.detailViewBuilder=detailViewBuilder;
		mContext = context;
	}
	
	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		final LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = convertView;
		if (v == null)
			v = vi.inflate(R.layout.ltk_suk_gas_module_item, parent, false);

		if (v instanceof ViewGroup) {
			// Every list item must be a GasItemData with a non-null value, since the cast and the
			// toString call below are unchecked.
			DetailViewBuilder$GasItemData data = (DetailViewBuilder$GasItemData)getItem(position);
			TextView textView = (TextView) ((ViewGroup)v).findViewById(R.id.ltk_suk_gas_type);
			textView.setText(data.title);
		
			textView = (TextView) ((ViewGroup)v).findViewById(R.id.ltk_suk_gas_price);
			textView.setText(data.value.toString());

			textView = (TextView) ((ViewGroup)v).findViewById(R.id.ltk_suk_gas_mark);
			// Both branches are needed because a recycled row keeps whatever visibility the
			// previous item left.
			if (data.cheapest) {
				textView.setVisibility(android.view.View.VISIBLE);
			} else {
				textView.setVisibility(android.view.View.GONE);
			}
		}
		return v;
	}
}
