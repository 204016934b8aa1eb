package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a polygon on the map. A polygon is a closed area composed of several points.
 */
public class PolygonParameters 
{
   /**
    * Ordered collection of the points.
    * The type of points is Coordinates.
    */
	private List points = new ArrayList();
	
    /**
	 * Line width of the border.
	 */
	private float borderWidth;
	
	/**
	 * The border color of the polygon.
	 */
	private int borderColor;
	
	/**
	 *  The fill color of the polygon.
	 */
	private int fillColor;
	
	/**
	 * The order of the polygon. The default value is 0.
	 */
	private float zOrder;
	
	/** Informs that the polygon is visible. */
	private boolean visible;
	
	
	/**
	 * Add a point to end of the polygon.
	 * @param point Coordinates of the geographic position.
	 */
	public PolygonParameters addPoint(Coordinates point)
	{
	    // Points keep insertion order, which is the order of the polygon's outline. Duplicates and
	    // null are accepted.
	    this.points.add(point);
		return this;
	}
	
	/**
	 * Add a series of points to the the polygon.
	 * @param points is a list of <b>Coordinates</b>.
	 */
	public PolygonParameters addPoints(List points)
	{
	    // Appends after the existing points, in the given list's order. A null list throws
	    // NullPointerException.
	    this.points.addAll(points);
	    return this;
	}
	
	/**
     * @param color The new border color of the polygon.
	 * @return PolygonParameters has a chain call
     */
	public PolygonParameters borderColor(int color)
	{
		borderColor = color;
		return this;
	}

	/**
	 * Set the border line width of the polygon.
	 * 
	 * @param width Line width of the border.
	 * @return PolygonParameters has a chain call
	 */
	public PolygonParameters borderWidth(float width)
	{
		borderWidth = width;
		return this;
	}

	/**
	 * Set the fill color of the polygon.
	 * 
	 * @param color Color Integer.
	 * @return PolygonParameter has a chain call
	 */
	public PolygonParameters fillColor(int color)
	{
		this.fillColor = color;
		return this;
	}

	/**
     * Obtain the border color of the polygon.
     * 
     * @return int The border color of the polygon.
     */
	public int getBorderColor() 
	{
		return borderColor;
	}

	/**
	 * Get the border line width of the polygon.
	 * @return float Line width of the border
	 */
	public float getBorderWidth()
	{
		return borderWidth;
	}

	/**
	 * Get the fill color of the polygon.
	 * @return int The fill color.
	 */
	public int getFillColor()
	{
		return fillColor;
	}


	/**
	 * Get the order of the polygon.
	 * 
	 * @return float The order of the Polygon
	 */
	public float getZOrder()
	{
		// Defaults to 0 when never set.
		return zOrder;
	}

	/**
	 * Check whether the Polygon is visible.
	 * @return boolean Whether the Polygon is visible
	 */
	public boolean isVisible()
	{
		// Nothing sets this to true by default, so it stays false until visible(true) is called.
		return visible;
	}
	
	/**
	 * Set the visibility of the polygon.
	 * 
	 * @return PolygonParameter has a chain call
	 */
	public PolygonParameters visible(boolean visible)
	{
		this.visible = visible;
		return this;
	}

	/**
	 * Set the order of the polygon.
	 * @param order
	 * @return PolygonParameters has a chain call
	 */
	public PolygonParameters zOrder(float order)
	{
		// Any float is accepted, including negatives.
		this.zOrder = order;
		return this;
	}
}
