/*
 * BaseAdapter for the location module's labelled rows, each an ExtendedInfoItem from the list
 * passed in. getView binds the title and value, then compares the title case-insensitively with
 * the phone, website and today's-hours strings. Phone and website rows get a blue bold value whose
 * click reports realValue and the card to the listener and logs an analytics event. The hours row
 * is rendered as HTML.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evridor.common.analytics.Analytics;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;
import com.evridor.search.ui.model.Card;

import java.util.List;

class DetailViewBuilder$LocationModuleAdapter extends BaseAdapter {
	final DetailViewBuilder detailViewBuilder;
	private Context mContext;
	/**
	 * Raw list; getItem casts each element, so it must contain only ExtendedInfoItem objects.
	 */
	private List mItems;
	/**
	 * May be null, in which case taps only change the value colour.
	 */
	DetailViewlEventsListener listener;
	Card card;

	public DetailViewBuilder$LocationModuleAdapter(final DetailViewBuilder detailViewBuilder, Context context, List items, DetailViewlEventsListener eventsListener,
			Card card) {
		super();
		this.detailViewBuilder=detailViewBuilder;
		mContext = context;
		mItems = items;
		this.listener = eventsListener;
		this.card = card;
	}
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public DetailViewBuilder$ExtendedInfoItem getItem(int pos) {
		return (DetailViewBuilder$ExtendedInfoItem)mItems.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Rows have no stable ids, so the position is returned.
		return pos;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		final LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = convertView;

		// A row is inflated only when no recycled view is offered; otherwise the old row is
		// rebound.
		if (v == null){
			
            v = vi.inflate(R.layout.ltk_suk_location_module_item, parent, false);
		}
		
		
			final DetailViewBuilder$ExtendedInfoItem item = getItem(position);
			
			TextView textView = (TextView) ((ViewGroup)v).findViewById(R.id.ltk_suk_det_title);
			textView.setText(item.title);
			final TextView valueView = (TextView) ((ViewGroup)v).findViewById(R.id.ltk_suk_det_value);
			// Falls back to realValue when value is null, so an item built with only a realValue
			// still shows text.
			valueView.setText(item.value!=null?item.value:item.realValue);

			if(item.title.equalsIgnoreCase(detailViewBuilder.ctx.getString(R.string.ltk_suk_phone_caps))){

			    // Set the text to bold
			    TextPaint paint = valueView.getPaint();
			    valueView.setTextColor(detailViewBuilder.ctx.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue));
			    // Bold is faked on the view's paint rather than by changing the typeface.
			    paint.setFakeBoldText(true);
			    
				// A new listener replaces any set by an earlier bind of this recycled view.
				valueView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						valueView.setTextColor(detailViewBuilder.ctx.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue_pressed));
						if(listener != null){
							// The listener gets realValue, not the displayed text, so the two can
							// differ.
							listener.onPhoneCallClick(item.realValue, card);
							Analytics.log(Analytics.EventType.CALL, card.getPoi(), false);
						}
					}
				});
			}
		   	else if(item.title.equalsIgnoreCase(detailViewBuilder.ctx.getString(R.string.ltk_suk_website_caps))){
                // Set the text to bold
                TextPaint paint = valueView.getPaint();
                valueView.setTextColor(detailViewBuilder.ctx.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue));
                paint.setFakeBoldText(true);
                
                valueView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						valueView.setTextColor(detailViewBuilder.ctx.getResources().getColorStateList(R.color.ltk_suk_card_location_item_blue_pressed));
						if(listener != null){
							listener.onWebPageUrlClick(item.realValue, card);
							Analytics.logWebUrl(card.getPoi(), false, item.realValue);
						}
					}
				});
			} else if(item.title.equalsIgnoreCase(detailViewBuilder.ctx.getString(R.string.ltk_suk_todays_hours_caps))){
                
			    // Replaces the plain text set above, so markup in value is shown formatted.
			    valueView.setText(Html.fromHtml(item.value));
			}
             
		

		return v;
	}
}
