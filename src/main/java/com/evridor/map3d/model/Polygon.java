package com.evridor.map3d.model;

import java.util.List;

/**
 * Defines a polygon on the map. A polygon is a closed area composed of several points.
 */
public interface Polygon 
{
	/**
	 * Obtain the border color of the polygon.
	 * @return The border color of the polygon.
	 */
	int getBorderColor();
	
	/**
	 * Get the border line width of the polygon.
	 * @return The border line width of the polygon.
	 */
	float getBorderWidth();
	
	/**
	 * Get the fill color of the polygon.
	 * @return the fill color of the polygon.
	 */
	int getFillColor();

	/**
	 * Get the order of the polygon.
	 * 
	 * @return Return the order of the polygon.
	 */
	float getZOrder();
	
	/**
	 * Check whether this polygon is selected.
	 * @return true, if this polygon is selected, else false.
	 */
	boolean isSelected();
	
	/**
	 * Check whether the polygon is visible 
	 * @return Whether the polygon is visible
	 */
	boolean isVisible();
	
	/**
	 * Delete the polygon from the map.
	 */
	void remove();
	
	/**
	 * Set the border color of the polygon.
	 * @param color Color integer.
	 */
	void setBorderColor(int color);
	
	/**
	 * Set the border line width of the polygon. 
	 * @param width Line width of the border.
	 */
	void setBorderWidth(float width);
	
	/**
	 * Set the fill color of the polygon.
	 * @param color Color Integer.
	 */
	void setFillColor(int color);
	
	/**
	 * Set the visibility of the polygon.
	 * @param visible Whether the polygon is visible
	 */
	void setIsVisible(boolean visible);
	
	/**
	 * Set the ordered collection of the points.
	 * The type of points is Coordinates.
	 * @param points Ordered collection of the points
	 */
	void setPoints(List points);
	
	/**
	 * Set the order of the polygon.
	 * @param order
	 */
	void setZOrder(float order);
}
