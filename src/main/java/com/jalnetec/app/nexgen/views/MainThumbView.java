/*
 * Inflates a pager of pages together with a row of four dot indicators, highlights the dot of the
 * selected page and passes skip requests to a registered listener. The adapter and the page-change
 * listener are given this view, and rebuildViews discards and re-inflates everything.
 */
package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vznavigator.SCHI545.R;

public class MainThumbView extends FrameLayout{

	/**
	 * Holds exactly pageCount dots, filled from four fixed ids, so a change to pageCount needs
	 * matching views in the layout.
	 */
	private ImageView[] indicators;
	private static final int pageCount = 4;
	int currentPage = 0;
	
	private SlideEndListener skipListener;
	
	public MainThumbView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.main_thumb_layout, this, true);
		
		ViewPager pager = (ViewPager)findViewById(R.id.marqueePager);
		pager.setAdapter(new MarqueeAdapter(this, getContext()));
		pager.setOnPageChangeListener(new ThumbPageChangeListener(this));
		pager.setCurrentItem(currentPage);
		
		indicators = new ImageView[pageCount];
		
		indicators[0] = (ImageView)findViewById(R.id.indicatorImg1);
		indicators[1] = (ImageView)findViewById(R.id.indicatorImg2);
		indicators[2] = (ImageView)findViewById(R.id.indicatorImg3);
		indicators[3] = (ImageView)findViewById(R.id.indicatorImg4);
		
		updateIndicators(currentPage);
	}
	
	/**
	 * Sets the white dot at index and gray on the rest; an index outside 0 to 3 leaves every dot
	 * gray.
	 */
	void updateIndicators(int index) {
		
		for (int i = 0; i < pageCount; i++) {
			if (i == index) {
				indicators[i].setImageResource(R.drawable.ftt_marquee_white_dot);
			} else {
				indicators[i].setImageResource(R.drawable.ftt_marquee_gray_dot);
			}
		}
	}
	
	/**
	 * Does nothing when no listener is set.
	 */
	final void notifySkip() {
		if (skipListener != null) {
			skipListener.onSlideEnd();
		}
	}
	
	public void rebuildViews(Configuration config) {
		((LinearLayout)this.indicators[0].getParent()).removeAllViews();
		removeAllViews();
		
		initViews();
	}
	
	public void setOnSkipListener(SlideEndListener l) {
		skipListener = l;
	}
}
