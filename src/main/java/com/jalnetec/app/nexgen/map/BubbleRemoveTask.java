package com.jalnetec.app.nexgen.map;

/**
 * Runs on the UI thread. onHide fires only after the main view has left the map.
 */
class BubbleRemoveTask implements Runnable {
    final MapBubble owner;

    BubbleRemoveTask(MapBubble owner) {
        this.owner = owner;
    }

    public void run() {
        owner.mapView.removeView(MapBubble.mainBubbleView);
        if (owner.bubbleListener != null) {
            owner.bubbleListener.onHide();
        }
    }
}
