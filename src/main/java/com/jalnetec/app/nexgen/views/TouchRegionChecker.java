/*
 * Tells a drawer whether a touch point may be captured or dragged.
 */
package com.jalnetec.app.nexgen.views;

public interface TouchRegionChecker
{
    public abstract boolean canCaptureAt(int x, int y);

    public abstract boolean canDragAt(int x, int y);
}
