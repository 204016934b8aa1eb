/*
 * A settings row that shows whether highway signs are on, read from the "highway_signs" setting,
 * which is true when unset. onCreateView inflates the row and fills in the status, and
 * updateStatusText can be called later to refresh it.
 */
package com.jalnetec.app.nexgen.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vznavigator.SCHI545.R;

public class HighwaySignPreference extends Preference {

	private Context context;
	/**
	 * The last row built by onCreateView; null until then.
	 */
	private View view;

	public void updateStatusText() {

		// Before any view exists there is nothing to update, so the call does nothing.
		if(view != null){
			TextView statusText = (TextView) view.findViewById(R.id.onOrOff);
			boolean value = PreferenceUIController.getInstance().getCallback().getBoolean("highway_signs", true);

			if (value) {
				statusText.setText(R.string.IDS_ON);
			}
			else {
				statusText.setText(R.string.IDS_OFF);
			}
		}
	}
	
	public HighwaySignPreference(Context context) {
		super(context);
		this.context = context;
	}

	public HighwaySignPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public HighwaySignPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, so the layout params of the root element are not applied.
		view = inflater.inflate(R.layout.highway_signs_preference, null);

		updateStatusText();

		return view;
	}

}
