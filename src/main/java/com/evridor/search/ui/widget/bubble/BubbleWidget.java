/*
 * Operations a bubble adds to the base widget: redraw from current data, set a tap listener and
 * show or hide distance.
 */
package com.evridor.search.ui.widget.bubble;

import com.evridor.search.ui.widget.Widget;

public interface BubbleWidget extends Widget {
    public void refresh();

    public void setBubbleViewListener(BubbleView.BubbleViewListener listener);

    public void setDistanceVisible(boolean visible);
}
