/*
 * Supplies the weather detail pages for WeatherDetailView's ViewPager, inflating each page once
 * and caching it by position in mViews. instantiateItem builds a page and fills its grid and
 * forecast strip with fixed sample content. It then hooks up the scroll-driven background fade and
 * applies side margins and top padding through onConfigurationChanged and resetTopPadding, which
 * walk every cached page. destroyItem only detaches a page, so the cache keeps it for reuse and
 * for later margin or padding updates. There are three pages without weather, otherwise the
 * place's forecast count plus one.
 */
package com.evridor.search.ui.widget.detail;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.data.WeatherPOI;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.views.SUKScrollView;
import com.evridor.search.ui.internal.utils.ViewUtils;

class WeatherPagerAdapter extends PagerAdapter
{
    /**
     * Maps position to inflated page view. Entries are never removed, so it holds every page
     * created so far.
     */
    SparseArray mViews;

    WeatherPOI mWeatherPOI;

    final WeatherDetailView detailView;

    WeatherPagerAdapter (WeatherDetailView detailView, WeatherPOI weatherPoi)
    {
        this.detailView = detailView;
        mWeatherPOI = weatherPoi;

        if (mWeatherPOI == null)
        {
            mViews = new SparseArray(3);
        }
        else
        {
            // Capacity matches getCount; for example, five forecasts give six slots.
            mViews = new SparseArray(mWeatherPOI.getWeatherPlace()
                    .getWeatherForecastCount() + 1);
        }
    }

    private void setDebugData (final View view, int pos)
    {
        final GridLayout detailContainer = (GridLayout) view
                .findViewById(R.id.ltk_suk_weather_detail_container);

        detailContainer.removeAllViews();

        // Portrait gives a grid of 2 columns by 3 rows, landscape 3 by 2, so either way the six
        // cells below fill it exactly.
        int isPortrait = detailView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1
                : 0;

        final int columns = isPortrait == 1 ? 2 : 3;
        final int rows = isPortrait == 1 ? 3 : 2;

        detailContainer.setColumnCount(columns);

        for (int i = 0; i < 6; i++)
        {
            final TextView textView = new TextView(detailView.mContext);

            String text = "<font color=#C0C0C0 size=16>PRECIPITATION</font><br/><font color=#222222>20%</font>";
            textView.setText(Html.fromHtml(text));

            // Deferred with post because the grid's measured size is only known after layout. Each
            // cell then takes an equal share: a 600 px wide portrait grid gives 300 px wide cells,
            // with height split after removing vertical padding.
            detailContainer.post(new Runnable() {

                @Override
                public void run ()
                {
                    int height = detailContainer.getMeasuredHeight()
                            - detailContainer.getPaddingTop()
                            - detailContainer.getPaddingBottom();

                    detailContainer.addView(textView,
                            (detailContainer.getMeasuredWidth()) / columns, height / rows);
                }
            });
        }

        /*
         * Debug data: only the first page shows the forecast strip
         */
        if (pos > 0)
        {
            view.findViewById(R.id.ltk_suk_weather_forecast_container).setVisibility(View.GONE);
        }
        else
        {
            View container = view.findViewById(R.id.ltk_suk_weather_forecast_container);

            container.setVisibility(View.VISIBLE);
            // On the first page, a tap on the strip moves the pager to page 1.
            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick (View v)
                {
                    detailView.mViewPager.setCurrentItem(1);
                }
            });

            ViewGroup iconContainer = (ViewGroup) view
                    .findViewById(R.id.ltk_suk_weather_forecast_icon_container);
            ViewGroup forecastContainer = (ViewGroup) view
                    .findViewById(R.id.ltk_suk_weather_forecast_info_container);

            // Cleared before filling so the strip holds exactly seven icons.
            iconContainer.removeAllViews();

            for (int i = 0; i < 7; i++)
            {
                ImageView imageView = new ImageView(detailView.mContext);
                imageView.setImageResource(R.drawable.ltk_suk_weathericon_sunny);
                iconContainer.addView(imageView);

                // The child only has layout params once addView has given it default ones, so the
                // weight is set afterwards; seven weight-1 children split the width equally.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                lp.weight = 1;
            }

            forecastContainer.removeAllViews();

            for (int i = 0; i < 7; i++)
            {
                TextView textView = new TextView(detailView.mContext);
                String text = "<font color=#222222 size=16>Tue</font><br/><br/><font color=#B0B0B0>78</font><br/><font color=#666666>45</font>";
                textView.setText(Html.fromHtml(text));
                forecastContainer.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lp.weight = 1;

                textView.setGravity(Gravity.CENTER);
            }
        }
    }

    private void setupBackground (View container)
    {
        final View mainContainer = container.findViewById(R.id.ltk_suk_main_container);

        SUKScrollView svDetail = (SUKScrollView) container
                .findViewById(R.id.ltk_suk_detail_scroller);

        // mutate gives this page its own drawable state, so changing the alpha does not reach
        // other users of the same background resource.
        final Drawable background = mainContainer.getBackground().mutate();

        SUKScrollView.OnScrollListener onScrollListener = new SUKScrollView.OnScrollListener() {

            @Override
            public void onScroll (int l, int t, int oldl, int oldt)
            {
                // Alpha follows the scroll offset clamped to 0..255: t = -10 gives 0, 120 gives
                // 120 and 400 gives 255, so the background is fully opaque after 255 px of
                // scrolling.
                if (t <= 0)
                {
                    t = 0;
                }

                if (t <= 255)
                {
                    background.setAlpha(t);
                }
                else
                {
                    background.setAlpha(255);
                }

                mainContainer.setBackgroundDrawable(background);
            }
        };

        svDetail.addOnScrollListener(onScrollListener);

        // Runs once with offset 0 so the page starts with a transparent background before any
        // scrolling.
        onScrollListener.onScroll(0, 0, 0, 0);

    }

    @Override
    public void destroyItem (ViewGroup container, int position, Object object)
    {
        // Only detaches the view; it stays in mViews and instantiateItem re-adds it.
        container.removeView((View) object);
    }

    @Override
    public int getCount ()
    {
        if (mWeatherPOI == null)
        {
            return 3;
        }
        else
        {
            // One page per forecast plus one; for example, seven forecasts give eight pages.
            return mWeatherPOI.getWeatherPlace().getWeatherForecastCount() + 1;
        }
    }

    @Override
    public Object instantiateItem (ViewGroup container, int position)
    {
        // Reuses a cached page so its content and scroll listener are built only once per
        // position.
        View view = (View) mViews.get(position);

        if (view != null)
        {
            container.addView(view);
        }
        else
        {
            view = LayoutInflater.from(detailView.mContext).inflate(
                    R.layout.ltk_suk_weather_detail, null);

            setDebugData(view, position);

            // Cached before the margin and padding calls below, since both of them apply only to
            // pages already in mViews.
            mViews.put(position, view);
            container.addView(view);

            setupBackground(view);

            // Applies side margins for the current orientation, and also reapplies them to every
            // other cached page.
            onConfigurationChanged(detailView.mContext.getResources()
                    .getConfiguration());

            resetTopPadding();

            TextView tvPlaceName = (TextView) view
                    .findViewById(R.id.ltk_suk_weather_place);
            TextView tvDate = (TextView) view
                    .findViewById(R.id.ltk_suk_weather_date);
            TextView tvCurrentDegree = (TextView) view
                    .findViewById(R.id.ltk_suk_current_degree);
            TextView tvHighestDegree = (TextView) view
                    .findViewById(R.id.ltk_suk_highest_degree);
            TextView tvLowestDegree = (TextView) view
                    .findViewById(R.id.ltk_suk_lowest_degree);
            TextView tvWeatherDesc = (TextView) view
                    .findViewById(R.id.ltk_suk_weather_desc);
            ImageView ivWeatherIcon = (ImageView) view
                    .findViewById(R.id.ltk_suk_weather_icon);

        }

        return view;
    }

    @Override
    public boolean isViewFromObject (View view, Object object)
    {
        // instantiateItem returns the page view itself as the key.
        return view == object;
    }

    void onConfigurationChanged (Configuration config)
    {
        final int padding;
        // getDimension returns pixels as a float, which the cast truncates. The same padding goes
        // on both sides of every cached page's detail container.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            padding = (int) detailView.getResources().getDimension(
                    R.dimen.ltk_suk_detail_side_padding_portrait);
        }
        else
        {
            padding = (int) detailView.getResources().getDimension(
                    R.dimen.ltk_suk_detail_side_padding_landscape);
        }

        int count = mViews.size();
        for (int i = 0; i < count; i++)
        {
            View view = (View) mViews.valueAt(i);
            View container = view.findViewById(R.id.ltk_suk_detail_container);
            ViewUtils.setLeftMargin(container, padding);
            ViewUtils.setRightMargin(container, padding);
        }
    }

    void resetTopPadding ()
    {
        int count = mViews.size();
        for (int i = 0; i < count; i++)
        {
            View view = (View) mViews.valueAt(i);
            View emptySpace = view.findViewById(R.id.ltk_suk_top_empty_space);
            ViewGroup.LayoutParams layoutParams = emptySpace.getLayoutParams();
            // Sets the top spacer's height to the view's mTopPadding on every cached page;
            // setLayoutParams requests a new layout so the change shows.
            layoutParams.height = detailView.mTopPadding;
            emptySpace.setLayoutParams(layoutParams);
        }
    }

}
