/*
 * Holds the last anchor point and z-order passed to show or update.
 */
package com.jalnetec.app.nexgen.nav;

class BubbleState {
    final NavBubbleView view;

    float anchorX;
    float anchorY;
    int zOrder;

    BubbleState(NavBubbleView view) {
        this.view = view;
    }
}
