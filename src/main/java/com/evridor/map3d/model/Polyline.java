package com.evridor.map3d.model;

import java.util.List;

/**
 * Handle for a polyline drawn on the map. A polyline contains a ordered collection of points.
 * The poly line style can be changed after its creation, such as color list, line width, line color, and other properties.
 */
public interface Polyline 
{
	/**
	 * Obtain the line color of the poly line.
	 * @return Line color.
	 */
	int getColor();
	
	/**
	 * Get the color list of the poly line. The colorful polyline is a list of sub polylines with different colors.
	 * @return The color list of the poly line
	 */
	List getColors();

	/**
	 * Get the line width of the poly line.
	 * @return The line width of the poly line.
	 */
	float getWidth();
	
	/**
	 * Get the order of the polyline.
	 * @return The order of the poly line.
	 */
	int getZOrder();

	/**
     * Check if this poly line is selected.
     * @return boolean Whether this poly line is selected.
     */
	boolean isSelected();
	
	/**
	 * Check whether this poly line is visible.
	 * @return boolean Whether this poly line is visible.
	 */
	boolean isVisible();
	
	/**
	 * Delete the polyline from the map.
	 */
	void remove();
	
	/**
	 * Set line color of the polyline.
	 * @param color Line color.
	 */
	void setColor(int color);
	
	/**
	 * Set the color list of the poly line. The colorful polyline is a list of sub polylines with different colors.
	 * @param colors Line color List.
	 */
	void setColors(List colors);
	
	/**
	 * Set the select status of the polyline.
	 * @param isSelected new state
	 */
    void setSelected(boolean isSelected);
	
	/**
	 * Set the polyline visibility.
	 * 
	 * @param visible Whether the polyline is visible.
	 */
    void setVisible(boolean visible);
	
	/**
	 * Set the line width of the polyline.
	 * @param width New line width.
	 */
    void setWidth(float width);
	
	/**
	 * Set the display order of the poly line.
	 * @param order New display order of the poly line.
	 */
    void setZOrder(int order);
}
