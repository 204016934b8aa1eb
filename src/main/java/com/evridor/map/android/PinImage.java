/*
 * Holds a pin bitmap and its tip coordinates, each readable and replaceable on its own; the
 * no-argument constructor gives a tip of 0, 0 and a null image.
 */
package com.evridor.map.android;

import android.graphics.Bitmap;

public class PinImage
{
    /**
     * Tip coordinates are stored as given, with no check against the bitmap's width or height.
     */
    private int tipX;
    private int tipY;
    private Bitmap image;
    
    public PinImage()
    {
        this(0, 0, null);
    }

    public PinImage(int tipX, int tipY, Bitmap image)
    {
        this.tipX = tipX;
        this.tipY = tipY;
        this.image = image;
    }

    public Bitmap getImage()
    {
        return image;
    }

    public int getTipX()
    {
        return tipX;
    }

    public int getTipY()
    {
        return tipY;
    }

    public void setImage(Bitmap image)
    {
        this.image = image;
    }

    public void setTipX(int tipX)
    {
        this.tipX = tipX;
    }

    public void setTipY(int tipY)
    {
        this.tipY = tipY;
    }
}
