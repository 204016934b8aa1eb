package com.evridor.common.data;

/**
 * Represents a rectangular area defined by upper-left-and-lower-right points.
 * The most important property of the <code>Rectangle</code> class is that it
 * does not represent a geographic location in real world coordinates.
 * Instead, it is a representation of a close rectangular area in screen coordinates.
 */
public class Rectangle
{
    /**
     * The rectangle is stored as left and top plus size. Right is left + mWidth and bottom is top
     * + mHeight, and isPointInRectangle treats those edges as outside.
     */
    private int mHeight;

    private int mWidth;

    private int left;

    private int top;

    /**
     * Creates a <code>Rectangle</code> instance with default values.
     */
    public Rectangle()
    {
        mHeight = 0;
        mWidth = 0;
        left = 0;
        top = 0;
    }

    /**
     * Creates a <code>Rectangle</code> instance with values specified by parameters.
     * @param xLeft X value of the upper-left corner
     * @param yTop Y value of the upper-left corner
     * @param rwidth Width for the rectangle area
     * @param rheight Height of the rectangle area
     */
    public Rectangle(
            int xLeft,
            int yTop,
            int rwidth,
            int rheight )
    {
        top = yTop;
        left = xLeft;
        mWidth = rwidth;
        mHeight = rheight;
    }

    /**
     * True when range 1 covers range 2, or one of range 1's ends falls inside range 2. Ranges that
     * only touch do not overlap: 0..10 and 10..20 give false, while 0..10 and 5..15 give true.
     */
    private boolean rangesOverlap(
            int r1Left,
            int r1Right,
            int r2Left,
            int r2Right )
    {
        return ( ( ( r1Left ) <= ( r2Left ) && ( r1Right ) >= ( r2Right ) )
                || ( ( r1Right ) > ( r2Left ) && ( r1Right ) <= ( r2Right ) ) || ( ( r1Left ) >= ( r2Left ) && ( r1Left ) < ( r2Right ) ) );
    }

    /**
     * Overwrites all four fields of the target.
     */
    protected void copyTo( Rectangle rectangle )
    {
        if ( rectangle == null )
        {
            throw new IllegalArgumentException( "rectangle is null" );
        }

        rectangle.top = top;
        rectangle.left = left;
        rectangle.mWidth = mWidth;
        rectangle.mHeight = mHeight;
    }

    /**
     * Determines if the specified rectangular area is contained within this rectangular area.
     * @return <code>true</code> if the specified area lies within this non-empty rectangular area; <code>false</code>
     *         otherwise
     */
    public boolean contains(
            int xLeft,
            int yTop,
            int rwidth,
            int rheight )
    {
        // An empty rectangle contains nothing. Edges are inclusive, so (0,0,10,10) contains
        // (2,2,8,8) and also an equal rectangle.
        return  mWidth != 0 && mHeight != 0 && ( ( mWidth != 0 ) && ( mHeight != 0 )
                && ( left <= xLeft ) && ( top <= yTop )
                && ( ( left + mWidth ) >= ( xLeft + rwidth ) ) && ( ( top + mHeight ) >= ( yTop + rheight ) ) );
    }

    public boolean contains( Rectangle rectangle )
    {
        if ( rectangle == null )
        {
            throw new IllegalArgumentException( "rectangle is null" );
        }

        return contains(
                rectangle.left,
                rectangle.top,
                rectangle.mWidth,
                rectangle.mHeight );
    }

    /**
     * An overload, not equals(Object), so it takes no part in hashing or collections.
     */
    public boolean equals(
            int xLeft,
            int yTop,
            int rwidth,
            int rheight )
    {
        return ( ( top == yTop )
                && ( left == xLeft ) && ( mWidth == rwidth ) && ( mHeight == rheight ) );
    }

    /**
     * Gets the height of the rectangle.
     * @return height
     */
    public int getHeight()
    {
        return mHeight;
    }

    /**
     * Gets the x value of this <code>Rectangle</code> instance.
     * @return x value of the left border of this <code>Rectangle</code> instance
     */
    public int getLeft()
    {
        return left;
    }

    /**
     * Gets the y value of this <code>Rectangle</code> instance.
     * @return y value of the top border of this <code>Rectangle</code> instance
     */
    public int getTop()
    {
        return top;
    }

    /**
     * Gets the width of the rectangle.
     * @return width
     */
    public int getWidth()
    {
        return mWidth;
    }

    /**
     * Both axes must overlap, so rectangles that only share an edge do not intersect.
     */
    public boolean intersects(
            int xLeft,
            int yTop,
            int rwidth,
            int rheight )
    {
        return ( ( ( rangesOverlap( left, left + mWidth, xLeft, xLeft
                + rwidth ) ) ) && ( rangesOverlap( top, top + mHeight, yTop, yTop + rheight ) ) );
    }

    public boolean intersects( Rectangle rectangle )
    {
        if ( rectangle == null )
        {
            throw new IllegalArgumentException( "rectangle is null" );
        }

        return ( ( ( rangesOverlap( left, left + mWidth, rectangle.left,
                rectangle.left + rectangle.mWidth ) ) ) && ( rangesOverlap( top,
                top + mHeight, rectangle.top, rectangle.top + rectangle.mHeight ) ) );
    }

    /**
     * Determines if the specified x and y are contained within this Rectangle
     * @param x
     * @param y
     * @return true or false
     */
    public boolean isPointInRectangle( int x, int y )
    {
        // Left and top are inside, right and bottom are not. For (0,0,10,10), (0,0) is inside and
        // (10,5) is not, and an empty rectangle contains no point.
        return ( ( left ) <= ( x ) && ( left + mWidth ) > ( x ) && ( top ) <= ( y ) && ( top + mHeight ) > ( y ) );
    }

    /**
     * Creates a new <code>Rectangle</code> instance with the same position as
     * but does not refer to the original <code>Rectangle</code> instance.
     * For example, if you modify the width of the rectangle returned from this method,
     * the width of the original rectangle is not changed.
     * @return <code>Rectangle</code>
     */
    public Rectangle makeClone()
    {
        Rectangle r = new Rectangle();
        copyTo( r );
        return r;
    }

    /**
     * Sets the left top and right bottom values of this rectangular area to the specified parameters.
     * @param xLeft x value of the top left corner
     * @param yTop y value of the top left corner
     * @param xRight x value of the right bottom corner
     * @param yBottom y value of the right bottom corner
     */
    public void set(
            int xLeft,
            int yTop,
            int xRight,
            int yBottom )
    {
        // Takes corners rather than a size. set(2,3,12,8) gives width 10 and height 5, and
        // reversed corners give negative sizes without a check.
        left = xLeft;
        top = yTop;
        mWidth = xRight - xLeft;
        mHeight = yBottom - yTop;
    }

    public void set( Rectangle rectangle )
    {
        if ( rectangle == null )
        {
            throw new IllegalArgumentException( "rectangle is null" );
        }

        left = rectangle.getLeft();
        top = rectangle.getTop();
        mWidth = rectangle.getWidth();
        mHeight = rectangle.getHeight();
    }

    /**
     * Sets the height of the rectangle.
     * Make sure to set the height parameter to a positive integer.
     * @param height Height of the rectangle
     */
    public void setHeight( int height )
    {
        mHeight = height;
    }

    /**
     * Sets the x value of the left border of this <code>Rectangle</code> instance.
     * @param xLeft x value of the left border of this <code>Rectangle</code> instance
     */
    public void setLeft( int xLeft )
    {
        left = xLeft;
    }

    /**
     * Sets the y value of the top border of this <code>Rectangle</code> instance.
     * @param yTop y value of the top border of this <code>Rectangle</code> instance
     */
    public void setTop( int yTop )
    {
        top = yTop;
    }

    /**
     * Sets the width of the rectangle.
     * Make sure to set the width parameter to a positive integer.
     * @param width Width of the rectangle
     */
    public void setWidth( int width )
    {
        mWidth = width;
    }

    /**
     * Returns a descriptive string that represents this Rectangle object.
     * @return formated string
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( "(" ).append( left ).append( "," ).append( top ).append( "," )
                .append( mWidth ).append( "," ).append( mHeight ).append( ")" );
        return sb.toString();
    }
}
