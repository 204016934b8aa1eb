/*
 * Callback that receives a view's new integer offset whenever it changes.
 */
package com.jalnetec.app.nexgen.views;

public interface OffsetListener {

    public abstract void onOffsetChanged(int offset);

}
