/*
 * Footer for the detour route-selection screen: a sliding drawer holds a route list above a footer
 * bar with a list toggle button, a menu button and a start-navigation button. initView inflates
 * the layout, finds the parts and wires the drawer listener and click handlers. When the drawer is
 * dragged past its halfway offset, the bar switches between footer style and header style and the
 * presenter is told the new style. The needNotify flag lets onCloseList close the drawer without
 * reporting that close back to the presenter. The presenter must be set before any drawer event,
 * click, menu key or show, because those paths call it without a null check.
 */
package com.evridor.navigation.widget.view.footer.rts.detour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.footer.FooterWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.SlidingDrawerLayout;

public class DetourRTSFooterWidget extends BaseWidget implements DetourRTSFooterPresenter.DetourRTSFooterView
{
    DetourRTSFooterPresenter presenter;

    /**
     * The widget to list the routes<br>
     * <b>UI ID</b>: com_evridor_navui_widget_detour_routedetailslist<br>
     */
    private View listView;

    /**
     * The action bar widget<br>
     * <b>UI ID</b>: com_evridor_navui_widget_detour_rtsfooter<br>
     */
    private FooterWidget footerView;

    /**
     * The start navigation button<br>
     * <b>UI ID</b>: com_evridor_navui_widget_rtsfooter_startbutton<br>
     */
    View startButton;

    /**
     * The start navigation button title<br>
     * <b>UI ID</b>: com_evridor_navui_widget_start_button_title<br>
     */
    private TextView startButtonTitle;


    /**
     * The widget combines the list to footer bar<br>
     * <b>UI ID</b>: com_evridor_navui_widget_footer_sliding_layout<br>
     */
    SlidingDrawerLayout slidingLayout;

    // needNotify is cleared when the list is closed programmatically, so the next drawer event is not reported
    boolean isFooterStyle = true, needNotify = true;

    public DetourRTSFooterWidget(Context context)
    {
        super(context);
    }

    public DetourRTSFooterWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DetourRTSFooterWidget(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Moves the bar's shadow between its top and bottom edges and lifts the list over it. For
     * example, with a bar height of 56 px and a shadow of 4 px, footer style gives the list a 56
     * px top margin and the bar 4 px top padding, while header style gives a 52 px margin and 4 px
     * bottom padding. The chosen style is stored so the drawer listener can detect a crossing.
     */
    final void changeStyle(boolean isFooterStyle)
    {
        int shadowLength = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_footer_background_shadow_length);
        int barHeight =  getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_footer_bar_height);
        int containerTopMargin, containerPaddingBottom, containerPaddingTop;
        if(isFooterStyle){
            containerTopMargin = barHeight;
            containerPaddingTop = shadowLength;
            containerPaddingBottom = 0;
        }else{
            containerTopMargin = barHeight - shadowLength;
            containerPaddingTop = 0;
            containerPaddingBottom = shadowLength;
        }
        ((ViewGroup.MarginLayoutParams) listView.getLayoutParams()).topMargin = containerTopMargin;
        footerView.setPadding(footerView.getPaddingLeft(), containerPaddingTop, footerView.getPaddingRight(), containerPaddingBottom);
        // The up icon means the list can be opened and the down icon means it can be closed.
        footerView.getLeftButton().setImageResource(isFooterStyle ? R.drawable.com_evridor_navui_list_up_icon
                : R.drawable.com_evridor_navui_list_down_icon);
        footerView.setBackgroundResource(isFooterStyle ? R.drawable.com_evridor_navui_footer_actionbar_bg
                : R.drawable.com_evridor_navui_header_actionbar_bg);
        this.isFooterStyle = isFooterStyle;
    }

    @Override
    public void handleMenuKey()
    {
        presenter.menuPressed(footerView.getRightButton());
    }

    @Override
    public void hide()
    {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_pure_fade_out);
    }

    @Override
    protected void initView()
    {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_detour_rtsfooter, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        listView = findViewById(R.id.com_evridor_navui_widget_detour_routedetailslist);
        footerView = (FooterWidget) findViewById(R.id.com_evridor_navui_widget_detour_rtsfooter);
        startButton= findViewById(R.id.com_evridor_navui_widget_rtsfooter_startbutton);
        startButtonTitle = (TextView) findViewById(R.id.com_evridor_navui_widget_start_button_title);
        slidingLayout = (SlidingDrawerLayout) findViewById(R.id.com_evridor_navui_widget_footer_sliding_layout);
        slidingLayout.setDrawerListener(new SlidingDrawerLayout.DrawerListener()
        {
            @Override
            public void onPositionChanged(float offset)
            {
                // Both branches test the stored style, so the presenter is told only once per
                // crossing of the 0.5 offset, not on every drag step. An offset of exactly 0.5
                // changes nothing.
                if (offset > 0.5 && isFooterStyle)
                {
                    changeStyle(false);
                    presenter.footerBarStyleChanged(false);
                }
                else if (offset < 0.5 && !isFooterStyle)
                {
                    changeStyle(true);
                    presenter.footerBarStyleChanged(true);
                }
            }

            @Override
            public void onStateChanged(int state)
            {
            }

            @Override
            public void onDrawerClosed()
            {
                // A false needNotify skips only this one event and is then reset, so later drawer
                // events are reported again.
                if (needNotify)
                    presenter.listClosed();
                else
                    needNotify = true;
            }

            @Override
            public void onDrawerHidden()
            {

            }

            @Override
            public void onDrawerOpened()
            {
                if (needNotify)
                    presenter.listOpened();
                else
                    needNotify = true;
            }
        });

        // Sets the first style from the drawer's current state, because the drawer listener fires
        // only when the position changes.
        if (slidingLayout.isExpanded())
        {
            changeStyle(false);
        }
        else
        {
            changeStyle(true);
        }

        footerView.getLeftButton().setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the drawer. The style change and the open or close report then come from
                // the drawer listener, not from this click.
                if (slidingLayout.isExpanded())
                {
                    slidingLayout.animateClose();
                }
                else
                {
                    slidingLayout.animateOpen();
                }
            }
        });

        footerView.getRightButton().setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.menuPressed(v);
            }
        });

        startButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button is disabled on the first press, so repeated taps start navigation
                // only once until show enables it again.
                if(startButton.isEnabled())
                {
                    startButton.setEnabled(false);
                    presenter.startNavButtonPressed();
                }
            }
        });
    }

    @Override
    public void onCloseList(boolean animated)
    {
        // Does nothing when the list is already closed, so needNotify is cleared only when a close
        // event is expected to follow.
        if (slidingLayout.isExpanded())
        {
            needNotify = false;
            if (animated)
                slidingLayout.animateClose();
            else
                slidingLayout.close();
        }
    }

    @Override
    public void onContentScrolledToTop(boolean flag)
    {
        // The flag is passed straight to the drawer, which decides whether to intercept touches.
        slidingLayout.needIntercept(flag);
    }

    @Override
    public void onRouteSelected(boolean isOnline)
    {
        // Online routes get the resume title and all others get the start title.
        if (isOnline)
            startButtonTitle.setText(getResources().getString(R.string.com_evridor_navui_resume));
        else
            startButtonTitle.setText(getResources().getString(R.string.com_evridor_navui_start));
    }

    @Override
    public void setDetourRTSFooterPresenter(DetourRTSFooterPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void show()
    {
        // Enables the start button again after an earlier press disabled it, then fades the widget
        // in and reports the current style so the presenter has it right after showing.
        startButton.setEnabled(true);
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_pure_fade_in);
        presenter.footerBarStyleChanged(isFooterStyle);
    }
}
