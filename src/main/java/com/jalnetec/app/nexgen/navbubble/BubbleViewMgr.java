/*
 * Holds one current manager and the map container in static fields, and adds bubble views to that
 * container or removes them. create replaces any earlier instance after clearing and hiding it.
 * attach, detach and the context getter return false or null until create has run, and attach and
 * detach turn any exception from the container into false.
 */
package com.jalnetec.app.nexgen.navbubble;

import android.content.Context;
import android.widget.FrameLayout;

public class BubbleViewMgr extends FrameLayout {
    private static BubbleViewMgr instance = null;
    private static FrameLayout mapContainer;

    public BubbleViewMgr(Context context, FrameLayout container) {
        super(context);
        mapContainer = container;
        setVisibility(GONE);
    }

    public static BubbleViewMgr create(Context context, FrameLayout container) {
        if (instance != null) {
            instance.removeAllViews();
            instance.setVisibility(GONE);
        }
        instance = new BubbleViewMgr(context, container);
        return instance;
    }

    public static boolean attach(BubbleViewImpl bubbleView) {
        if (instance == null) {
            return false;
        }
        try {
            mapContainer.addView(bubbleView);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean detach(BubbleViewImpl bubbleView) {
        if (instance == null) {
            return false;
        }
        try {
            mapContainer.removeView(bubbleView);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Context getBubbleViewMgrContext() {
        if (instance == null) {
            return null;
        }
        return mapContainer.getContext();
    }

    /**
     * The size getters do no instance check, so create must have run first. BubbleViewImpl reads
     * them for its quadrant thresholds.
     */
    public static int getMapHeight() {
        return mapContainer.getHeight();
    }

    public static int getMapWidth() {
        return mapContainer.getWidth();
    }
}
