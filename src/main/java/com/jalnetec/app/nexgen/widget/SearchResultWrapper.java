/*
 * Joins a result list fragment and its container, header and spacer views to the camera-controller
 * interface it extends. requestSearch only stores the request, search information and results.
 * setTracking later shows or hides the container according to the flag stored by setSatellite. It
 * then either opens the drawer, when no results are stored, or hands the stored data to the
 * fragment and marks the search active. Several overrides act on the drawer: setCompass locks it,
 * isCompassOn reports whether it is open, and setNorthUp opens or closes it.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.LTKRequest;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.fragments.ResultListFragment;
import com.jalnetec.app.nexgen.cards.CameraViewController;

public class SearchResultWrapper extends CameraViewController {
    /**
     * Package-visible so SearchStateListener can set it. It is true after the drawer closes or
     * after setTracking delivers results, false after the drawer opens, and isReady returns it.
     */
    boolean isSearchActive;
    ResultListFragment detailFragment;
    /**
     * Null until requestSearch runs. setZoom reads indices 0 and 1 without checks, so
     * requestSearch must come first with an array of at least two entries.
     */
    private Object[] results;
    private LTKRequest request;
    private SingleSearchInformation searchInfo;
    /**
     * Written only by setSatellite and read by setTracking to choose the container visibility.
     */
    private boolean isSliding;
    /**
     * Written by setLabelsVisible and returned by isTrafficOn; no view changes with it in this
     * class.
     */
    private boolean isDetailVisible;
    private FrameLayout container;
    private View headerView;
    private View spacerView;
    /**
     * The list state captured by update and handed to handleCardResult; it stays 0 until update
     * runs.
     */
    private int savedState;

    public SearchResultWrapper(ResultListFragment detailFragment, FrameLayout container, View headerView, View spacerView) {
        this.isSearchActive = false;
        this.detailFragment = detailFragment;
        this.container = container;

        this.headerView = headerView;
        this.headerView.setOnClickListener(new SearchButtonListener(this));
        this.spacerView = spacerView;
        this.spacerView.setOnClickListener(new SearchCloseListener(this));

        this.detailFragment.setCloseListener(new SearchCallbackListener(this));
        this.detailFragment.setDrawerCallback(new SearchStateListener(this));
    }

    @Override
    public void reset() {
        // View.GONE, so the container takes no space; labels are marked visible only while
        // the drawer is closed.
        this.container.setVisibility(View.GONE);
        setLabelsVisible(!this.detailFragment.isDrawerOpen());
        this.detailFragment.clearResults();
    }

    @Override
    public void setZoom(int position) {
        // A Card[] in slot 0 with slot 1 empty selects a card position, any other non-null slot 0
        // scrolls, and a null slot 0 does nothing. For example, {Card[3], null} selects and
        // {Card[3], x} scrolls.
        if ((this.results[1] == null) && (this.results[0] != null) && ((this.results[0] instanceof Card[]))) {
            this.detailFragment.selectCardPosition(position);
        } else if (this.results[0] != null) {
            this.detailFragment.scrollToPosition(position);
        }
    }

    @Override
    public void requestSearch(LTKRequest request, SingleSearchInformation searchInfo, Object[] results) {
        // Stored only; nothing is shown until setTracking runs.
        this.request = request;
        this.searchInfo = searchInfo;
        this.results = results;
    }

    @Override
    public void setCamera(CameraParameters params) {
        MainActions.getInstance().getController().setCamera(params);
    }

    @Override
    public void setLabel(String text) {
        this.detailFragment.setTitle(text);
    }

    @Override
    public void setTracking(boolean hasResults) {
        // When sliding, the container is visible and stop shows the header and spacer. Otherwise
        // the container is GONE and start makes them INVISIBLE.
        if (this.isSliding) {
            this.container.setVisibility(View.VISIBLE);
            stop();
        } else {
            this.container.setVisibility(View.GONE);
            start();
        }

        // With no stored results this only opens the drawer, and isSearchActive is left unchanged.
        if (this.results == null) {
            showResults();
        } else {
            this.detailFragment.setTitleMode(0);
            // hasResults selects the full search path with the request and info. Otherwise the
            // stored results go out as cards, together with the state saved by update.
            if (hasResults) {
                this.detailFragment.handleSearchResult(this.request, this.searchInfo, this.results);
            } else {
                this.detailFragment.handleCardResult(this.results, this.savedState);
            }
            this.isSearchActive = true;
        }
    }

    @Override
    public void setFollow(boolean expanded, boolean snap) {
        this.detailFragment.setDrawerExpanded(expanded, snap);
        // Every expand or collapse also clears the labels-visible flag that isTrafficOn reports.
        setLabelsVisible(false);
    }

    @Override
    public void update() {
        // The saved value is handed back on the next setTracking without results.
        this.savedState = this.detailFragment.getListState();
    }

    public void showResults() {
        this.detailFragment.setDrawerOpen(true);
    }

    @Override
    public void setCompass(boolean lock) {
        this.detailFragment.setDrawerLocked(lock);
    }

    @Override
    public boolean isCompassOn() {
        return this.detailFragment.isDrawerOpen();
    }

    @Override
    public void setTraffic(boolean sliding) {
        // This never snaps, and like setFollow it clears the labels flag.
        setFollow(sliding, false);
    }

    @Override
    public boolean isTrafficOn() {
        return this.isDetailVisible;
    }

    @Override
    public void stop() {
        // start() uses View.INVISIBLE, which keeps the layout space.
        this.spacerView.setVisibility(View.VISIBLE);
        this.headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLabelsVisible(boolean visible) {
        this.isDetailVisible = visible;
    }

    @Override
    public CameraParameters getCamera() {
        return MainActions.getInstance().getController().getCameraParameters();
    }

    @Override
    public void setSatellite(boolean sliding) {
        // Takes effect only on the next setTracking.
        this.isSliding = sliding;
    }

    @Override
    public void setNorthUp(boolean open) {
        // This is the same drawer call showResults makes, except that it can also close the
        // drawer.
        this.detailFragment.setDrawerOpen(open);
    }

    @Override
    public void start() {
        this.spacerView.setVisibility(View.INVISIBLE);
        this.headerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isReady() {
        return this.isSearchActive;
    }
}
