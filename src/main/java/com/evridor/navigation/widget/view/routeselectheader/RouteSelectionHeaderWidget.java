/*
 * An Android view that fills the route selection header role on top of the flipper base class. It
 * routes taps on the options and cancel buttons, the flipper and the view itself, selection
 * changes and visible height changes to the presenter. It draws routes using the preferences and
 * received-routes time taken from the presenter's context. Showing and hiding run animator
 * resources. The listeners call the presenter without a null check, so
 * setRouteSelectionHeaderPresenter must run before the user can interact.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class RouteSelectionHeaderWidget extends RouteSelectionFlipperView implements Widget,
    RouteSelectionHeaderPresenter.RouteSelectionHeaderView {

    /**
     * Package-visible, and set only through setRouteSelectionHeaderPresenter.
     */
    RouteSelectionHeaderPresenter presenter;

    public RouteSelectionHeaderWidget(Context context) {
        super(context);
        // Each constructor ends with initView, so the listeners are registered however the view is
        // created.
        initView();
    }

    public RouteSelectionHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RouteSelectionHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }



    @Override
    public void hide() {
        AnimatorHelper.hide(this,
            R.animator.com_evridor_navui_widget_flutter_out);
    }



    protected void initView() {
        getRouteOptionsButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.changeRouteOption();
            }
        });
        getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.cancelRTS();
            }
        });
        setOnSelectChangeListener(new OnSelectChangeListener() {

            @Override
            public void onSelectChanged(int position) {
                // The position from the flipper is sent as the new route index without a bounds
                // check here.
                presenter.newRouteSelected(position);
            }
        });

        // setup a clickListener
        getFlipper().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.zoomToAll();
            }
        });

        // Tapping the header itself, like tapping the flipper, asks to zoom to all routes.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.zoomToAll();
            }
        });

        setOnVisibleHeightChangedListener(new OnViewVisibleHeightChangedListener() {

            @Override
            public void onVisibleHeightChanged(int visibleViewHeight) {
                // The top inset of the visible UI area is added, so a top of 24 and a visible
                // height of 120 are reported as 144.
                int topMargin = presenter.getNavuiContext().getUiVisibleRect().getTop();
                int height = topMargin + visibleViewHeight;
                presenter.headerHeightChanged(height);
            }
        });
    }



    @Override
    public void loadRoutes(RouteInformation[] routes, int chosenRouteIndex, int activeRouteIndex) {
        // A null or empty array skips drawing and leaves any earlier content in place.
        if (routes != null && routes.length > 0) {
            loadRoutes(routes, chosenRouteIndex, activeRouteIndex,
                presenter.getNavuiContext().getPreference(),
                presenter.getNavuiContext().getReceivedRoutesTime());

        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The minimum height is reapplied from resources because the dimension can differ between
        // configurations.
        flipperContainer.setMinimumHeight(getResources().getDimensionPixelSize(
            R.dimen.com_evridor_navui_rtsheader_height));

        // The null check covers configuration changes that arrive before a presenter is attached,
        // and routes are reloaded only while the header is active.
        if (presenter != null && presenter.isActived()) {
            Preferences pref = presenter.getNavuiContext().getPreference();
            reloadRoutes(pref);
        }
    }

    @Override
    public void onRouteSelected(int newSelected) {
        // Skipping an unchanged index avoids calling setSelected again for the position already
        // shown.
        if (newSelected != getSelected()) {
            setSelected(newSelected);
        }
    }



    @Override
    public void refreshRoutes() {
        // The current preferences are read on each refresh, so changed settings apply to the
        // redraw.
        Preferences pref = presenter.getNavuiContext().getPreference();
        refreshRoutes(pref);
    }

    @Override
    public void setRouteSelectionHeaderPresenter(RouteSelectionHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this,
            R.animator.com_evridor_navui_widget_flutter_in);
    }

}
