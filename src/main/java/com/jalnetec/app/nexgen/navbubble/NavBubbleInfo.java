package com.jalnetec.app.nexgen.navbubble;

import android.content.Context;

import com.evridor.map3d.model.Bubble;

/**
 * The bubble of a pin on the navigation map: a BubbleViewImpl with the pin's title and subtitle,
 * put into the map container of BubbleViewMgr when first shown and taken out when removed.
 */
public class NavBubbleInfo implements Bubble {
    private final String title;
    private final String subtitle;
    private BubbleViewImpl view;

    public NavBubbleInfo(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * @return the bubble view, null while no map container exists
     */
    private BubbleViewImpl getView() {
        if (view == null) {
            Context context = BubbleViewMgr.getBubbleViewMgrContext();
            if (context != null) {
                view = new BubbleViewImpl(context);
                view.setData(title, subtitle);
                BubbleViewMgr.attach(view);
            }
        }
        return view;
    }

    @Override
    public void show(float x, float y, int zOrder) {
        BubbleViewImpl bubble = getView();
        if (bubble != null) {
            bubble.showAsync(x, y, zOrder);
        }
    }

    @Override
    public void update(float x, float y, int zOrder) {
        if (view != null) {
            view.moveAsync(x, y, zOrder);
        }
    }

    @Override
    public void hide() {
        if (view != null) {
            view.hideAsync();
        }
    }

    @Override
    public void remove() {
        if (view != null) {
            view.dismissAsync();
            view = null;
        }
    }
}
