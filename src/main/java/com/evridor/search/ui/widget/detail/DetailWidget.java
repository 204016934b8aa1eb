package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.widget.Widget;

/**
 * {@link DetailWidget} is a {@link Widget} which provides
 * {@link DetailView} to show detailed information for
 * the POI being selected/tapped.
 * See {@link DetailView}
 */
public interface DetailWidget extends Widget {

    /**
     * Add custom action button to the detail view.
     *
     * @param bitmapId action's bitmap id in your app
     * @param listener the listener to be called back when users click on the action button
     * @see OnCustomActionListener
     */
    void addCustomAction(int bitmapId, OnCustomActionListener listener);

    /**
     * Set a customized view event listener to the detail view.
     *
     * @param listener custom event listener.
     * @see DetailViewlEventsAdapter
     */
    void setViewlEventsListener(DetailViewlEventsListener listener);

    /**
     * Sets the listener to be called when the empty space on top of the detail view is clicked.
     *
     * @param listener the listener to be called when user clicks on the empty space.
     * @hide
     */
    public void setOnEmptySpaceClickListener(View.OnClickListener listener);

    /**
     * Set the height for the empty space on top of the detail view.
     */
    public void setTopEmptySpace(int height);
}
