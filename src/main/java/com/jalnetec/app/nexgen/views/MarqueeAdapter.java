/*
 * Pager adapter over four marquee pages (explore, gas, weather, roadside) that are inflated once
 * when the adapter is built and then reused. Each page's skip link calls notifySkip on the owning
 * MainThumbView.
 */
package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vznavigator.SCHI545.R;

/**
 * {@link android.support.v4.view.PagerAdapter} for marquee.
 * 
 */
class MarqueeAdapter extends PagerAdapter {

    final MainThumbView thumbView;
    private Context context;
    /**
     * Filled once in inflatePages; the count of 4 returned by getCount must match the size of this
     * array.
     */
    private View[] pages;

    public MarqueeAdapter(MainThumbView view, Context context) {
        thumbView = view;
        this.context = context;
        inflatePages();
    }

    private void inflatePages() {
        pages = new View[4];
        pages[0] = LayoutInflater.from(context).inflate(R.layout.ftt_marquee_explore_view, null);
        pages[1] = LayoutInflater.from(context).inflate(R.layout.ftt_marquee_gas_view, null);
        pages[2] = LayoutInflater.from(context).inflate(R.layout.ftt_marquee_weather_view, null);
        pages[3] = LayoutInflater.from(context).inflate(R.layout.ftt_marquee_roadside_view, null);

        ((TextView)pages[0].findViewById(R.id.skip)).setOnClickListener(new ExploreSkipListener(this));
        ((TextView)pages[1].findViewById(R.id.skip)).setOnClickListener(new GasSkipListener(this));
        ((TextView)pages[2].findViewById(R.id.skip)).setOnClickListener(new WeatherSkipListener(this));
        ((TextView)pages[3].findViewById(R.id.skip)).setOnClickListener(new RoadsideSkipListener(this));
    }

    /**
     * Detaches the shared page so that instantiateItem can add it again later, because a View that
     * already has a parent cannot be added to another.
     */
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View)view);
    }

    public int getCount() {
        return 4;
    }

    /**
     * Returns the page view itself as the key, which isViewFromObject then matches by identity.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
