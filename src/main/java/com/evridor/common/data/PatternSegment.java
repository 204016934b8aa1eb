/*
 * Holds a bitmap and a float distance on top of the base type kept by SegmentAttribute. The
 * setters replace both fields in place, and the getters return exactly what was stored, the same
 * bitmap reference included.
 */
package com.evridor.common.data;

import android.graphics.Bitmap;

/**
 * The attributes for a pattern segment.
 */
public class PatternSegment extends SegmentAttribute
{
    private Bitmap bitmap;

    private float distance;

    /**
     * The values are stored as given, with no null or range check.
     */
    public PatternSegment( int baseType, Bitmap bitmap, float distance )
    {
        super( baseType );
        this.bitmap = bitmap;
        this.distance = distance;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public float getDistance()
    {
        return distance;
    }

    public void setDistance( float distance )
    {
        this.distance = distance;
    }

    public void setBitmap( Bitmap bitmap )
    {
        this.bitmap = bitmap;
    }
}
