/*
 * Callback invoked once a view's show or hide animation finishes.
 */
package com.jalnetec.app.nexgen.views;

public interface AnimationDoneListener {

    public abstract void onAnimationDone();

}
