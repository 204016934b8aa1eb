/*
 * Serves a fixed array of ready-made views as pager pages. Each page is the view at its index,
 * added to and removed from the container directly. The view itself serves as the page key and is
 * matched by reference.
 */
package com.evridor.search.ui.widget.movie;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class MyViewPagerAdapter extends PagerAdapter {
    final MovieTheaterListView outer;
    private View[] mViews;

    public MyViewPagerAdapter(MovieTheaterListView outer, View[] views) {
        this.outer = outer;
        this.mViews = views;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.mViews[position]);
    }

    public int getCount() {
        return this.mViews.length;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.mViews[position]);
        return this.mViews[position];
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
