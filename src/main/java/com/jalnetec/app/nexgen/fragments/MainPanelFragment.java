/*
 * Builds the main panel from its layout, keeps the sliding drawer and the favorites, recents and
 * explore widgets, and wires each widget to a small listener class that reaches back into this
 * fragment's package-private fields. At the end of onCreateView the panel view is taken out of its
 * container, so it only shows once attachPanel puts it back. detachPanel records the screen
 * orientation and attachPanel compares against it to decide whether the widgets need the current
 * configuration again. Route results are turned into RouteInfo on the calling thread and handed to
 * the favorites widget on the UI thread through posted tasks.
 */
package com.jalnetec.app.nexgen.fragments;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.explore.ExploreView;
import com.evridor.search.ui.widget.favorite.FavoritesView;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;
import com.evridor.search.ui.widget.recent.RecentsView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.support.SearchListener2;
import com.jalnetec.app.nexgen.views.SlidingDrawerLayout;
import com.vznavigator.SCHI545.R;

public class MainPanelFragment extends Fragment {

    private static final String TAG = "MainPanelFragment";
    private MainPanelView mainPanel;
    /**
     * Parent of mainPanel right after inflation; attachPanel and detachPanel add and remove the
     * panel here.
     */
    private FrameLayout panelContainer;
    private View headerView;
    /**
     * Package-private because PanelScrollInterceptor reads it for its touch checks.
     */
    SlidingDrawerLayout drawer;
    private boolean created = false;
    /**
     * Orientation at the last detachPanel, or ORIENTATION_UNDEFINED after onCreateView, so the
     * first attachPanel re-dispatches the configuration unless the device itself reports
     * undefined.
     */
    private int orientation;
    private ExploreView exploreWidget;
    /**
     * Package-private so RouteInfoUpdateTask and FavoriteRouteUpdateTask can reach the control
     * when they run on the UI thread.
     */
    FavoritesView favoritesWidget;
    private RecentsView recentsWidget;
    /**
     * These three are read by PanelDrawerListener at event time; any may be null, and then that
     * event is dropped.
     */
    PanelStateListener panelStateListener;
    DrawerOpenListener drawerOpenListener;
    PanelActionListener panelActionListener;
    /**
     * Taken from the controller in onCreateView; null before that, which isSearchInProgress treats
     * as no search running.
     */
    private SearchListener searchListener;

    /**
     * buildRouteInfo runs on the caller's thread and reads route straight away, so route must be
     * non-null and the fragment attached; only the widget update and the optional
     * showFavoriteRoute call are posted to the UI thread.
     */
    public void addFavoriteRoute(FavoritePlace place, Location currentLoc, RouteInformation route, boolean show) {
        RouteInfo info = buildRouteInfo(route);
        getActivity().runOnUiThread(new RouteInfoUpdateTask(this, place, info, show, currentLoc, route));
    }

    /**
     * Only the first route is used, and it is shown; a null or empty array does nothing.
     */
    public void addFavoriteRouteFromArray(FavoritePlace favorite, Location currentLoc, RouteInformation[] routes) {
        if (routes != null && routes.length > 0) {
            addFavoriteRoute(favorite, currentLoc, routes[0], true);
        }
    }

    /**
     * A null route is skipped; with no location and show false, only the favorites widget receives
     * the route text.
     */
    public void addFavoriteRouteInfo(FavoritePlace place, RouteInformation route) {
        if (route != null) {
            addFavoriteRoute(place, null, route, false);
        }
    }

    /**
     * Posts an already built RouteInfo, skipping buildRouteInfo and never showing a route.
     */
    public void addFavoriteRouteUi(FavoritePlace place, RouteInfo info) {
        getActivity().runOnUiThread(new FavoriteRouteUpdateTask(this, place, info));
    }

    public void setPanelStateListener(PanelStateListener listener) {
        this.panelStateListener = listener;
    }

    public void setDrawerOpenListener(DrawerOpenListener listener) {
        this.drawerOpenListener = listener;
    }

    public void setPanelActionListener(PanelActionListener listener) {
        this.panelActionListener = listener;
    }

    /**
     * Both branches open the drawer; the flag only chooses between open and openImmediately.
     */
    public void setDrawerOpen(boolean open) {
        if (open) {
            drawer.open();
        } else {
            drawer.openImmediately();
        }
    }

    public boolean isFullScreen() {
        return mainPanel.exitFullScreenState();
    }

    public MainPanelView getMainPanel() {
        return mainPanel;
    }

    /**
     * Both branches collapse the drawer; the flag only chooses between collapse and
     * collapseImmediately.
     */
    public void setDrawerExpanded(boolean expanded) {
        if (expanded) {
            drawer.collapse();
        } else {
            drawer.collapseImmediately();
        }
    }

    /**
     * Needs a live view, since mainPanel is null after onDestroyView.
     */
    public void attachPanel() {
        FrameLayout frame1 = (FrameLayout) mainPanel.getParent();
        // A view may have only one parent, and addView throws if it still has one, so any current
        // parent is cleared first; that parent must be a FrameLayout or the cast above fails.
        if (frame1 != null) {
            frame1.removeView(mainPanel);
        }
        panelContainer.addView(mainPanel);
        // Example: detached in portrait, attached in landscape, so the three widgets get the new
        // configuration; same orientation means no dispatch.
        if (orientation != getActivity().getResources().getConfiguration().orientation) {
            // Any exception from a widget is printed and swallowed, so the panel stays attached
            // even if a later widget misses the update.
            try {
                favoritesWidget.dispatchConfigurationChanged(getActivity().getResources().getConfiguration());
                recentsWidget.dispatchConfigurationChanged(getActivity().getResources().getConfiguration());
                exploreWidget.dispatchConfigurationChanged(getActivity().getResources().getConfiguration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both branches close the drawer, either animated or at once; handleBackPressed uses the
     * animated form.
     */
    public void setDrawerMode(boolean open) {
        if (open) {
            drawer.animateClose();
        } else {
            drawer.closeImmediately();
        }
    }

    /**
     * Records the orientation before removing the panel, so the next attachPanel can tell whether
     * the screen rotated meanwhile.
     */
    public void detachPanel() {
        orientation = getActivity().getResources().getConfiguration().orientation;
        panelContainer.removeView(mainPanel);
    }

    public boolean isSearchInProgress() {
        return searchListener!=null?searchListener.isRequestInProgress():false;
    }

    /**
     * Tests all three widgets without stopping early, so one call leaves every edit mode; returns
     * true if at least one was on.
     */
    public boolean exitEditModes() {
        boolean exited = false;

        if (favoritesWidget.isEditMode()) {
            favoritesWidget.setEditMode(false);
            exited = true;
        }
        if (recentsWidget.isEditMode()) {
            recentsWidget.setEditMode(false);
            exited = true;
        }
        if (exploreWidget.isEditMode()) {
            exploreWidget.setEditMode(false);
            exited = true;
        }
        return exited;
    }

    /**
     * Back first leaves edit modes, then closes the drawer in state 100; true means the key was
     * consumed, false lets the caller handle it.
     */
    public boolean handleBackPressed() {
        boolean handled = true;
        if (!exitEditModes()) {
            // in drawer state 100 the back key closes the drawer
            if (drawer.getDrawerState() == 100) {
                setDrawerMode(true);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    public void hideUndoButtons() {
        favoritesWidget.hideUndoButton();
        recentsWidget.hideUnDoButton();
    }

    /**
     * Uses the same state 100 test as handleBackPressed.
     */
    public boolean isDrawerExpanded() {
        return drawer.getDrawerState() == 100;
    }

    public void resetDrawer() {
        drawer.snapClosed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Makes the text and traffic color shown next to a favorite.
     */
    private RouteInfo buildRouteInfo(RouteInformation route) {
        RouteInfo info = null;
        // getTrafficColor must return non-null, since equals is called on it below.
        String tc = route.getTrafficColor();

        long diff = (long) route.getTime();
        String duration = DisplayFormatter.formatDuration(getActivity(), diff);
        StringBuffer durationStr = new StringBuffer();
        // Text is the formatted time, then the IDS_VIA string, a space and the route description.
        durationStr.append(DisplayFormatter.formatDurationWithFlags(getActivity(), diff, 3, false))
                .append(getActivity().getString(R.string.IDS_VIA)).append(" ")
                .append(route.getRouteDescription());

        // Green is kept for any code other than "G", "R" or "Y"; for example "Y" gives Yellow and
        // "X" gives Green.
        RouteInfo.TrafficColor trafficColor = RouteInfo.TrafficColor.Green;
        if (tc.equals("G")) {
            trafficColor = RouteInfo.TrafficColor.Green;
        } else if (tc.equals("R")) {
            trafficColor = RouteInfo.TrafficColor.Red;
        } else if (tc.equals("Y")) {
            trafficColor = RouteInfo.TrafficColor.Yellow;
        }

        info = new RouteInfo(trafficColor, durationStr.toString());
        return info;
    }

    @Override @SuppressWarnings("TypeMayBeWeakened")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument plays no part in layout here.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View rootView = layoutInflater.inflate(R.layout.main_panel, null);

        /* header */
        headerView = rootView.findViewById(R.id.header);
        // INVISIBLE hides the header but keeps its space in the layout.
        headerView.setVisibility(View.INVISIBLE);
        drawer = (SlidingDrawerLayout) rootView .findViewById(R.id.sliding_drawer);
        drawer.setDrawerListener(new PanelDrawerListener(this));
        drawer.setInterceptScrollLinester(new PanelScrollInterceptor(this));

        mainPanel = (MainPanelView) rootView.findViewById(R.id.main_panel_container);
        MapNavigationView controller = MainActions.getInstance().getController();
        mainPanel.initialize(controller.getContext(), controller.getLocationProvider());
        // Taken after initialize, while the panel still sits in its inflated parent, so
        // attachPanel can put it back there later.
        panelContainer = (FrameLayout) mainPanel.getParent();
        created = true;

        favoritesWidget = mainPanel.getFavoritesWidget();
        recentsWidget = mainPanel.getRecentsWidget();
        exploreWidget = mainPanel.getExploreWidget();

        favoritesWidget.setOnViewEventListener(new FavoritesEventListener(this));
        favoritesWidget.getControl().setOnFavoriteSelectedListener(new FavoriteSelectListener(this));
        // Favorites and recents each get their own SearchListener2 carrying the loading and
        // waiting strings.
        favoritesWidget.getControl().setSearchListener(
                new SearchListener2(getActivity(), 
                        getActivity().getResources().getString(R.string.IDS_LOADING_DETAILS), 
                        getActivity().getResources().getString(R.string.IDS_PLEASE_WAITING)));
        favoritesWidget.getControl().setOnSuperFavoriteAddedListener(new SuperFavoriteAddedListener(this));
        favoritesWidget.setOnWindowFocusChangedListener(new WindowFocusListener(this));

        recentsWidget.getControl().setOnRecentSelectedListener(new RecentSelectListener(this));
        recentsWidget.getControl().setOnViewEventListener(new RecentsEventListener(this));
        recentsWidget.getControl().setSearchListener(
                new SearchListener2(getActivity(), getActivity().getResources().getString(R.string.IDS_LOADING_DETAILS), 
                        getActivity().getResources().getString(R.string.IDS_PLEASE_WAITING)));
        exploreWidget.getControl().setOnViewEventListener(new ExploreEventListener(this));
        // The explore widget shares the controller's search listener, and the same object answers
        // isSearchInProgress.
        searchListener = MainActions.getInstance().getController().getSearchListener();
        exploreWidget.getControl().setSearchListner(searchListener);
        exploreWidget.getControl().setOnInterestSelectedListener(new InterestSelectListener(this));


        // Widgets get the configuration once at creation; later only attachPanel sends it again,
        // and only after a rotation.
        favoritesWidget.dispatchConfigurationChanged(getActivity().getResources().getConfiguration());
        recentsWidget.dispatchConfigurationChanged(getActivity().getResources().getConfiguration());
        exploreWidget.dispatchConfigurationChanged(getActivity().getResources().getConfiguration());

        // The panel stays out of the hierarchy until attachPanel is called.
        panelContainer.removeView(mainPanel);
        orientation = Configuration.ORIENTATION_UNDEFINED;

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The fragment is retained and outlives its view; until onCreateView runs again, methods
        // that touch mainPanel must not be called.
        mainPanel = null;
        super.onDestroyView();
    }
}
