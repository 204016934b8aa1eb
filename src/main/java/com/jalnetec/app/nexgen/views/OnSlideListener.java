/*
 * Two no-argument callbacks: one for a slide starting and one for a slide reaching opened.
 */
package com.jalnetec.app.nexgen.views;

public interface OnSlideListener {
    void onSlideStart();
    void onSlideOpened();
}
