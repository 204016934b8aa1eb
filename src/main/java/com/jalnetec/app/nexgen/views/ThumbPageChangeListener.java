/*
 * Page change listener for MainThumbView. Scroll progress keeps currentPage at the pager's current
 * position, and each selection refreshes the page indicators; scroll state changes are ignored.
 */
package com.jalnetec.app.nexgen.views;

import android.support.v4.view.ViewPager;

/**
 * ViewPager.OnPageChangeListener for {@link MainThumbView}
 * 
 */
class ThumbPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainThumbView thumbView;

    ThumbPageChangeListener(MainThumbView view) {
        thumbView = view;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float offset, int pixel) {
        thumbView.currentPage = position;
    }

    public void onPageSelected(int position) {
        thumbView.updateIndicators(position);
    }
}
