/*
 * Drives a route-selection footer bar that sits over a sliding drawer holding a route details
 * list, and swaps the bar between a start button and a route summary of traffic, distance and
 * arrival. initView inflates the layout, looks up the child views and attaches the drawer and
 * click listeners, so it has to have run before any other method touches those fields. User
 * actions and drawer events go to the presenter, which must be set through
 * setRouteSelectionFooterPresenter before the drawer or buttons are used. The needNotify flag is
 * shared by closeList and the drawer listener so that a close the widget starts itself is not
 * reported back to the presenter, and isFooterStyle records which of the two bar looks is on
 * screen.
 */
package com.evridor.navigation.widget.view.footer.rts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.footer.FooterWidget;
import com.evridor.navigation.widget.view.footer.rts.RouteSelectionFooterPresenter.RouteSelectionFooterView;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.AnimatorHelper.AnimationCallback;
import com.evridor.navigation.widget.view.utils.SlidingDrawerLayout;
import com.evridor.navigation.widget.view.utils.SlidingDrawerLayout.DrawerListener;
import com.evridor.navigation.widget.view.utils.TripUtils;

public class RouteSelectionFooterWidget extends BaseWidget implements RouteSelectionFooterView {

    /** Sliding layout. */
    SlidingDrawerLayout slidingLayout;

    /** Footer view. */
    private FooterWidget footerView;

    /** Footer content view. */
    protected View footerContent;

    /** Navigation info content view. */
    private View navInfoContent;

    /** List view. */
    private View listView;

    /** Start button. */
    View startButton;

    /** Presenter of RTS footer. */
    RouteSelectionFooterPresenter presenter;

    /** Notify presenter open/close list. */
    boolean needNotify = true;

    /** Footer bar style. */
    boolean isFooterStyle = true;

    public RouteSelectionFooterWidget(Context context) {
        super(context);
    }

    public RouteSelectionFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteSelectionFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Re-enables the start button, which a tap disables, and shuts the list without animation
     * before fading the widget in.
     */
    @Override
    public void show() {
        startButton.setEnabled(true);
        closeList(false);
        AnimatorHelper.show(RouteSelectionFooterWidget.this,
                R.animator.com_evridor_navui_widget_pure_fade_in, new AnimationCallback() {

                    @Override
                    public void onAnimationEnd() {
                        // The start button may be GONE while route info is shown, so the presenter
                        // only hears about it when it is actually visible and a presenter is set.
                        if (startButton.isShown() && presenter != null) {
                            presenter.startButtonDisplayed();
                        }
                    }

                    @Override
                    public void onAnimationStart() {

                    }
                });
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(RouteSelectionFooterWidget.this,
                R.animator.com_evridor_navui_widget_pure_fade_out);
    }

    /**
     * Closes with animation through closeList, so the drawer's close callback does not send
     * listClosed back to the presenter.
     */
    @Override
    public void onCloseList() {
        closeList(true);
    }

    @Override
    public void setRouteSelectionFooterPresenter(RouteSelectionFooterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The drawer intercepts touches only while the list content is scrolled to its top.
     */
    @Override
    public void onContentScrolledToTop(boolean isTop) {
        slidingLayout.needIntercept(isTop);
    }

    /**
     * The menu key takes the same path as a tap on the right button and passes that button, so the
     * presenter gets the same argument either way.
     */
    @Override
    public void handleMenuKey() {
        presenter.menuPressed(footerView.getRightButton());
    }

    /**
     * Fills the summary views before showing them, then swaps the start button (left GONE) for the
     * navigation info.
     */
    @Override
    public void showRouteInfo(RouteInformation routeInfo, boolean animated) {
        updateRouteInfo(routeInfo);
        if (animated) {
            AnimatorHelper.hide(startButton,
                    R.animator.com_evridor_navui_widget_pure_fade_out, View.GONE);
            AnimatorHelper.show(navInfoContent,
                    R.animator.com_evridor_navui_widget_pure_fade_in);
        } else {
            // Alpha is reset so a view left partly transparent by an earlier fade shows fully when
            // made visible without animation.
            navInfoContent.setAlpha(1.0f);
            startButton.setVisibility(View.GONE);
            navInfoContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of showRouteInfo: the navigation info goes GONE and the start button comes back,
     * with alpha reset on the non-animated path.
     */
    @Override
    public void hideRouteInfo(boolean animated) {
        if (animated) {
            AnimatorHelper.hide(navInfoContent,
                    R.animator.com_evridor_navui_widget_pure_fade_out, View.GONE);
            AnimatorHelper.show(startButton,
                    R.animator.com_evridor_navui_widget_pure_fade_in);
        } else {
            startButton.setAlpha(1.0f);
            startButton.setVisibility(View.VISIBLE);
            navInfoContent.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling both blocks drag on the drawer and fades out the bar content; enabling restores
     * both.
     */
    @Override
    public void enableActionBar(boolean enabled) {
        slidingLayout.setTouchable(enabled);
        if (enabled) {
            AnimatorHelper.show(footerView.getContentView(),
                    R.animator.com_evridor_navui_widget_pure_fade_in);
        } else {
            AnimatorHelper.hide(footerView.getContentView(),
                    R.animator.com_evridor_navui_widget_pure_fade_out);
        }
    }

    /**
     * Footer style (drawer mostly closed) puts the list a full bar height down, the shadow padding
     * on top, an up arrow and the footer background; header style (drawer mostly open) raises the
     * list by the shadow length, moves the shadow padding to the bottom and shows a down arrow
     * with the header background. For example, with a 56 px bar and a 4 px shadow, the list top
     * margin is 56 in footer style and 52 in header style.
     */
    final void changeStyle(boolean isFooterStyle) {
        int shadowLength =
                getResources().getDimensionPixelSize(
                        R.dimen.com_evridor_navui_footer_background_shadow_length);
        int barHeight =
                getResources().getDimensionPixelSize(
                        R.dimen.com_evridor_navui_footer_bar_height);

        MarginLayoutParams params = (MarginLayoutParams) listView.getLayoutParams();
        if (isFooterStyle) {
            params.topMargin = barHeight;
        } else {
            params.topMargin = barHeight - shadowLength;
        }

        footerView.setPadding(footerView.getPaddingLeft(),
                              isFooterStyle ? shadowLength : 0,
                              footerView.getPaddingRight(),
                              isFooterStyle ? 0 : shadowLength);

        footerView.getLeftButton().setImageResource(
                isFooterStyle ? R.drawable.com_evridor_navui_list_up_icon
                        : R.drawable.com_evridor_navui_list_down_icon);

        footerView
                .setBackgroundResource(isFooterStyle ?
                        R.drawable.com_evridor_navui_footer_actionbar_bg
                        : R.drawable.com_evridor_navui_header_actionbar_bg);

        this.isFooterStyle = isFooterStyle;
    }

    @Override
    protected void initView() {
        // Inflated with no parent and then added to fill the whole widget, so the lookups below
        // find the inflated children.
        View root =
                LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_rtsfooter, null);
        addView(root, new FrameLayout.LayoutParams(
                                      LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        listView = findViewById(R.id.com_evridor_navui_widget_routedetailslist);
        footerView = (FooterWidget) findViewById(R.id.com_evridor_navui_widget_rtsfooter);
        footerContent = findViewById(R.id.com_evridor_navui_widget_rtsfooter_content);
        startButton = findViewById(R.id.com_evridor_navui_widget_rtsfooter_startbutton);
        navInfoContent = findViewById(R.id.com_evridor_navui_widget_rtsfooter_navinfo_content);

        slidingLayout = (SlidingDrawerLayout) findViewById(R.id.com_evridor_navui_widget_footer_sliding_layout);
        slidingLayout.setDrawerListener(new DrawerListener() {

            @Override
            public void onDrawerHidden() {
            }

            // needNotify is false only after closeList started this movement; the presenter is
            // skipped and the flag is re-armed so the next drawer event is reported again.
            @Override
            public void onDrawerClosed() {
                if (needNotify) {
                    presenter.listClosed();
                } else {
                    needNotify = true;
                }
            }

            // Same suppress-and-re-arm handling as onDrawerClosed, so a user-driven open is
            // reported normally.
            @Override
            public void onDrawerOpened() {
                if (needNotify) {
                    presenter.listOpened();
                } else {
                    needNotify = true;
                }
            }

            @Override
            public void onPositionChanged(float position) {
                // The style flips only when the drawer crosses the halfway point, and the
                // isFooterStyle check makes the change and the presenter event fire once per
                // crossing rather than on every frame. For example, going from 0.3 to 0.6 in
                // footer style switches to header style and sends false; a later 0.7 changes
                // nothing. At exactly 0.5 the style stays as it is.
                if (position > 0.5 && isFooterStyle) {
                    changeStyle(false);
                    presenter.footerBarStyleChanged(false);
                } else if (position < 0.5 && !isFooterStyle) {
                    changeStyle(true);
                    presenter.footerBarStyleChanged(true);
                }
            }

            @Override
            public void onStateChanged(int state) {

            }
        });
        // The starting style matches the drawer's current state, without telling the presenter.
        if (slidingLayout.isExpanded()) {
            changeStyle(false);
        } else {
            changeStyle(true);
        }

        footerView.getLeftButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the drawer with animation; needNotify is left true, so the resulting
                // open or close reaches the presenter through the listener.
                if (slidingLayout.isExpanded()) {
                    slidingLayout.animateClose();
                } else {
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

        startButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button disables itself on the first tap, so repeated taps send only one
                // start event until show re-enables it.
                if (startButton.isEnabled()) {
                    startButton.setEnabled(false);
                    presenter.startNavButtonPressed();
                }
            }
        });
    }

    /**
     * Acts only when the drawer is expanded, and clears needNotify so the drawer's next open or
     * close callback is not passed to the presenter; on a closed drawer the flag is left
     * untouched.
     */
    private void closeList(boolean animated) {
        if (slidingLayout.isExpanded()) {
            needNotify = false;
            if (animated) {
                slidingLayout.animateClose();
            } else {
                slidingLayout.close();
            }
        }
    }

    /**
     * Needs the presenter to be set, because the distance text uses its preferences and the
     * short-trip arrival time uses the time the routes were received.
     */
    private void updateRouteInfo(RouteInformation routeInfo) {
        ImageView trafficImage =
                (ImageView) findViewById(R.id.com_evridor_navui_widget_navfooter_traffic_indicator);
        int resId = TripUtils.getTrafficDelayResId(getContext(), routeInfo);
        trafficImage.setImageResource(resId);

        TextView distance = (TextView) findViewById(R.id.com_evridor_navui_widget_navfooter_distance);
        distance.setText(TripUtils.getDistanceText(getContext(), presenter.getNavuiContext().getPreference(),
                                                   routeInfo));

        TextView arriving = (TextView) findViewById(R.id.com_evridor_navui_widget_navfooter_arriving);
        TextView arrivalTime = (TextView) findViewById(R.id.com_evridor_navui_widget_navfooter_time);
        
        // Long trips show a travel duration after the "arriving in" label, and other trips show a
        // clock arrival time after "arriving at".
        if (TripUtils.isLongTrip(routeInfo)) {
            arriving.setText(R.string.com_evridor_navui_arriving_in);
            arrivalTime.setText(TripUtils.getTimeText(getContext(), routeInfo));
        } else {
            arriving.setText(R.string.com_evridor_navui_arriving_at);
            arrivalTime.setText(TripUtils.getETAText(getContext(), presenter.getNavuiContext().getReceivedRoutesTime(), routeInfo));
        }
    }

}
