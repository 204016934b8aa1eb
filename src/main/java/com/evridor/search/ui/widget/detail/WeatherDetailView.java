/*
 * Hosts a ViewPager of weather detail pages inside a frame and keeps it in step with the weather
 * held by its control. initialize creates the control and the pager. It must run before refresh,
 * setTopPadding or onConfigurationChanged, because all three use mViewPager. refresh rebuilds the
 * adapter from the control's current weather. Orientation changes and top padding are passed on to
 * whichever WeatherPagerAdapter is attached.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.WeatherPOI;
import com.evridor.search.ui.common.LocationProvider;

public class WeatherDetailView extends FrameLayout implements WeatherDetailWidget
{

    public WeatherDetailView (Context context)
    {
        super(context);
    }

    public WeatherDetailView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WeatherDetailView (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    Context mContext;

    private WeatherDetailControl mControl;

    ViewPager mViewPager;

    /**
     * Height in pixels given to each page's top empty space. WeatherPagerAdapter.resetTopPadding
     * reads it, and it stays 0 until setTopPadding runs.
     */
    int mTopPadding = 0;

    @Override
    public WeatherDetailControl getControl ()
    {
        return mControl;
    }

    @Override
    public void initialize (LTKContext tellaNexContext,
            LocationProvider locationProvider)
    {
        mControl = new WeatherDetailControl(tellaNexContext, this);
        mContext = getContext();
        initView();
    }

    private void initView ()
    {
        mViewPager = new ViewPager(mContext);
        addView(mViewPager);
        // Starts with an adapter that holds no weather, which shows three pages.
        mViewPager.setAdapter(new WeatherPagerAdapter(this, null));
    }

    @Override
    protected void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        PagerAdapter adapter = mViewPager.getAdapter();

        if (adapter != null)
        {
            // The cast holds because every adapter this class sets is a WeatherPagerAdapter.
            WeatherPagerAdapter pagerAdapter = (WeatherPagerAdapter) adapter;
            pagerAdapter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void refresh ()
    {
        WeatherPOI weatherPoi = mControl.getWeather();
        if (weatherPoi == null)
        {
            // With no weather, the adapter and its page views are dropped so the pager shows
            // nothing.
            mViewPager.setAdapter(null);
            mViewPager.removeAllViews();
        }
        else
        {
            // A fresh adapter on each refresh discards the pages cached by the previous one and
            // sizes the pager to the new forecast count.
            WeatherPagerAdapter adapter = new WeatherPagerAdapter(
                    WeatherDetailView.this, weatherPoi);
            mViewPager.setAdapter(adapter);
        }
    }

    public void setTopPadding (int topPadding)
    {
        // Stored before the adapter is told, because resetTopPadding reads this field; pages
        // created later pick it up when they are instantiated.
        this.mTopPadding = topPadding;

        PagerAdapter adapter = mViewPager.getAdapter();

        if (adapter != null)
        {
            WeatherPagerAdapter pagerAdapter = (WeatherPagerAdapter) adapter;
            pagerAdapter.resetTopPadding();
        }

    }

}
