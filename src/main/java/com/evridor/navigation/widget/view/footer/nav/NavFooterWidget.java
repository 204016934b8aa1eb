/*
 * Drives the turn-by-turn footer: a bar with remaining distance, remaining or arrival time and a
 * traffic indicator, sitting on a sliding drawer that reveals the turn list. initView inflates the
 * layout, caches the child views, picks the initial bar style from the drawer state and wires the
 * drawer and button listeners. Dragging the drawer past its midpoint flips the bar between footer
 * and header look and reports that to the presenter. isFooterStyle and needNotify are shared
 * between the drawer callbacks and the presenter-facing methods. setNavFooterPresenter must run
 * before the drawer fires callbacks or any method that reads presenter runs.
 */
package com.evridor.navigation.widget.view.footer.nav;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.analytics.Analytics;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.footer.FooterWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.SlidingDrawerLayout;

public class NavFooterWidget extends BaseWidget implements NavFooterPresenter.NavFooterView {

    NavFooterPresenter presenter;

    private FooterWidget  footerView;
    private LinearLayout container;
    private View          listView;
    private ImageView     trafficIndicator;

    private TextView distance;
    private TextView arriving;
    private TextView time;

    SlidingDrawerLayout slidingLayout;

    boolean needNotify = true;

    boolean isFooterStyle = true;

    public NavFooterWidget(Context context) {
        super(context);
    }

    public NavFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Restyles the bar for the drawer state; true is the closed footer look and false the open
     * header look. The list's top margin loses the shadow length when open, e.g. a 60 px bar with
     * a 6 px shadow gives 60 closed and 54 open. The shadow padding moves from the top edge to the
     * bottom edge, and the arrow icon and background change to match.
     */
    final void changeStyle(boolean value) {
        int shadowLength =
                getResources()
                        .getDimensionPixelSize(
                                R.dimen.com_evridor_navui_footer_background_shadow_length);
        int footerHight = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_footer_bar_height);

        ViewGroup.MarginLayoutParams listParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        listParams.topMargin = value ? footerHight : (footerHight - shadowLength);

        footerView.setPadding(
                footerView.getPaddingLeft(), value ? shadowLength : 0,
                footerView.getPaddingRight(), value ? 0 : shadowLength);
        footerView.getLeftButton().setImageResource(value ? R.drawable.com_evridor_navui_list_up_icon
                : R.drawable.com_evridor_navui_list_down_icon);
        footerView.setBackgroundResource(value ? R.drawable.com_evridor_navui_footer_actionbar_bg
                : R.drawable.com_evridor_navui_header_actionbar_bg);

        // Read by the drawer listener, enableActionBar and show, so it must track whatever look
        // was last applied.
        isFooterStyle = value;
    }

    private void updateLayout(Configuration cfg) {
        // Stacks the trip fields vertically only in portrait on screens at or below DENSITY_HIGH
        // (240 dpi); an xhdpi (320 dpi) portrait screen or any landscape screen gets them in one
        // row.
        if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT && getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_HIGH)
            container.setOrientation(LinearLayout.VERTICAL);
        else
            container.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void enableActionBar(boolean enabled) {
        // Disabling also stops drag gestures, not just the fade of the bar's content.
        slidingLayout.setTouchable(enabled);
        if (enabled)
            AnimatorHelper
                    .show(footerView.getContentView(), R.animator.com_evridor_navui_widget_pure_fade_in);
        else
            AnimatorHelper.hide(footerView.getContentView(),
                    R.animator.com_evridor_navui_widget_pure_fade_out);

        // settle a drawer that is still being dragged back to the current style's position
        if (slidingLayout.getDraggingState() == 1) {
            if (isFooterStyle) {
                slidingLayout.animateClose();
            } else {
                slidingLayout.animateOpen();
            }
        }

        // The indicator is shown on every enable and then hidden again for pedestrian trips, so it
        // never stays visible for pedestrians.
        trafficIndicator.setVisibility(View.VISIBLE);
        if (presenter.isPedestrian())
            trafficIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleMenuKey() {
        // Passes the right button so the hardware menu key behaves like tapping it.
        presenter.menuPressed(footerView.getRightButton());
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_pure_fade_out);
    }

    @Override
    protected void initView() {
        // Inflated without a parent and then added with fill-parent params, so the size comes from
        // here rather than the layout's root attributes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_navfooter, null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));

        listView = findViewById(R.id.com_evridor_navui_widget_navigationlist);

        footerView = (FooterWidget) findViewById(R.id.com_evridor_navui_widget_navfooter);

        trafficIndicator = (ImageView) findViewById(R.id.com_evridor_navui_widget_navfooter_traffic_indicator);
        // Kept hidden until enableActionBar decides, based on the travel mode, whether to show it.
        trafficIndicator.setVisibility(View.INVISIBLE);

        container = (LinearLayout) findViewById(R.id.com_evridor_navui_navfooter_container);

        distance = (TextView) findViewById(R.id.com_evridor_navui_widget_navfooter_distance);
        arriving = (TextView) findViewById(R.id.com_evridor_navui_widget_navfooter_arriving);
        time = (TextView) findViewById(R.id.com_evridor_navui_widget_navfooter_time);

        slidingLayout =
                (SlidingDrawerLayout) findViewById(R.id.com_evridor_navui_widget_footer_sliding_layout);
        slidingLayout.setDrawerListener(new SlidingDrawerLayout.DrawerListener() {
            
            @Override
            public void onPositionChanged(float position) {
                // Style flips once each time the position crosses 0.5; the isFooterStyle checks
                // stop repeat calls while the drag stays on one side, and exactly 0.5 changes
                // nothing.
                if (position > 0.5 && isFooterStyle) {
                    changeStyle(false);
                    presenter.footerBarStyleChanged(false);
                } else if (position < 0.5 && !isFooterStyle) {
                    changeStyle(true);
                    presenter.footerBarStyleChanged(true);
                }
            }

            @Override
            public void onDrawerOpened() {
                // needNotify is false only after onCloseList, so a close requested by the
                // presenter is not reported back to it; the flag is reset on the next open or
                // close callback.
                if (needNotify) {
                    presenter.listOpened();
                } else {
                    needNotify = true;
                }
            }

            @Override
            public void onDrawerHidden() {
            }

            @Override
            public void onDrawerClosed() {
                if (needNotify) {
                    presenter.listClosed();
                } else {
                    needNotify = true;
                }
            }

            @Override
            public void onStateChanged(int state) {
            }
        });

        // Must run after listView and footerView are found, because changeStyle reads both; the
        // presenter is not told here and learns the style in show().
        if (slidingLayout.isExpanded()) {
            changeStyle(false);
        } else {
            changeStyle(true);
        }

        footerView.getLeftButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (slidingLayout.isExpanded()) {
                    slidingLayout.animateClose();
                } else {
                    // Only opening the list by tap is logged, not closing it.
                    Analytics.logUserAction("nav-turn-list", null);
                    slidingLayout.animateOpen();
                }
            }
        });

        footerView.getRightButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.menuPressed(v);
            }
        });

        updateLayout(getResources().getConfiguration());
    }

    @Override
    public void onCloseList(boolean isAnimation) {
        if (slidingLayout.isExpanded()) {
            // Suppresses the next listClosed callback, since the presenter asked for this close
            // itself. If the list is already closed nothing happens and the flag stays set.
            needNotify = false;
            if (isAnimation) {
                slidingLayout.animateClose();
            } else {
                slidingLayout.close();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
        updateLayout(cfg);
    }

    @Override
    public void onContentScrolledToTop(boolean isLocked) {
        // Tells the drawer whether to take touch events, based on the list content having reached
        // its top.
        slidingLayout.needIntercept(isLocked);
    }

    @Override
    public void onTrafficColorUpdated(byte color) {
        // 0 = green, 1 = yellow, 2 = red, anything else = gray
        switch (color) {
        case 2:
            trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_red);
            break;
        case 1:
            trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_yellow);
            break;
        case 0:
            trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_green);
            break;
        default:
            trafficIndicator.setImageResource(R.drawable.com_evridor_navui_traffic_delay_gray);
        }
    }

    @Override
    public void onTripRemainingDistanceUpdated(String distanceString) {
        distance.setText(distanceString);
    }

    @Override
    public void onTripRemainingTimeUpdated(String timeString, byte timeStringType) {
        // type 1 means the string is a remaining duration rather than an arrival time
        if (timeStringType == 1) {
            arriving.setText(R.string.com_evridor_navui_arriving_in);
        } else {
            arriving.setText(R.string.com_evridor_navui_arriving_at);
        }
        // Removes every space before display, e.g. "12 min" becomes "12min".
        time.setText(timeString.replaceAll(" ", ""));
    }

    @Override
    public void setNavFooterPresenter(NavFooterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_pure_fade_in);
        // Re-sends the current style each time the widget appears, so the presenter is told even
        // when no drag has changed it.
        presenter.footerBarStyleChanged(isFooterStyle);
    }

}
