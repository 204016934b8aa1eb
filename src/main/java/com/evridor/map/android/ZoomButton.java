/*
 * An ImageButton that each constructor makes non-focusable and whose setPadding override ignores
 * its arguments, so every padding set through it is zero on all four sides. MapZoomControls
 * creates these buttons with the single-argument constructor, adds them to the map view, and
 * places them using their measured width and height. The remaining overrides only forward to
 * ImageButton.
 */
package com.evridor.map.android;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * This class is the implementation of the ZoomButton. It is a non-focusable
 * Image button that always uses zero padding.
 */
class ZoomButton extends ImageButton
{
    public ZoomButton(Context context)
    {
        super(context);
        // The other two constructors also clear focusability, so no constructor path leaves the
        // button focusable.
        setFocusable(false);
    }

    public ZoomButton(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        setFocusable(false);
    }

    public ZoomButton(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        setFocusable(false);
    }

    /**
     * From here down, each override except setPadding only calls the superclass, so its behaviour
     * is ImageButton's.
     */
    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
    }

    @Override
    protected boolean isPaddingOffsetRequired()
    {
        return super.isPaddingOffsetRequired();
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l)
    {
        super.onLayout(flag, i, j, k, l);
    }

    @Override
    protected void onMeasure(int i, int j)
    {
        super.onMeasure(i, j);
    }

    @Override
    public void setAdjustViewBounds(boolean flag)
    {
        super.setAdjustViewBounds(flag);
    }

    @Override
    protected boolean setFrame(int i, int j, int k, int l)
    {
        return super.setFrame(i, j, k, l);
    }

    @Override
    public void setImageMatrix(Matrix matrix)
    {
        super.setImageMatrix(matrix);
    }

    @Override
    public void setMaxHeight(int i)
    {
        super.setMaxHeight(i);
    }

    @Override
    public void setMaxWidth(int i)
    {
        super.setMaxWidth(i);
    }

    /**
     * The arguments are ignored: a call such as setPadding(8, 4, 8, 4) still sets zero on every
     * side.
     */
    @Override
    public void setPadding(int i, int j, int k, int l)
    {
        // padding is always forced to zero
        super.setPadding(0, 0, 0, 0);
    }
}
