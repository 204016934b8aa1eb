/*
 * Callback invoked once a slide movement has finished.
 */
package com.jalnetec.app.nexgen.views;

public interface SlideEndListener {

    public abstract void onSlideEnd();
}
