package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * Description of a circle.
 *
 */
public class CircleParameters {

  /**
   * Latitude and Longitude of the circle's geographic center location.
   */
  private Coordinates center;
  
  /**
   * Radius of the circle in meters.
   */
  private float radius;
  
  /**
   * Fill color of the circle. Color with alpha setting for transparency.
   */
  private int fillColor = 0xFFFFFFFF;
  
  /**
   * Stroke color of the circle. Color with alpha setting for transparency.
   */
  private int strokeColor = 0x00000000;
  
  /**
   * Hierarchy where the circle appears compared to other shapes. 
   */
  private int zOrder;
  
  /**
   * Circle visibility, if true, circle shows if circle overlap with map screen. 
   */
  private boolean visible;
  
  /**
   * Defaults are radius 0, zOrder 0, not visible, an opaque white fill (alpha 0xFF) and a fully
   * transparent stroke (alpha 0x00).
   */
  public CircleParameters() {
    // center starts as a new Coordinates, so getCenter returns non-null until center(null) is
    // called.
    center = new Coordinates();
  }
  
  /**
   * Construct a circle parameter.
   * 
   * @param center
   *            Latitude and Longitude of the circle's geographic center location.
   * @param radius
   *            Radius of the circle in meters.
   * @param fillColor
   *           Fill color of the circle. Color with alpha setting for transparency.
   * @param strokeColor
   *            Stroke color of the circle. Color with alpha setting for transparency.
   * @param zOrder
   *            Hierarchy where the circle appears compared to other shapes. 
   * @param visible
   *            Circle visibility, if true, circle shows if circle overlap with map screen. 
   */
  public CircleParameters(Coordinates center, float radius, int fillColor, int strokeColor, int zOrder, boolean visible) {
    // Values are stored as passed with no range check. center keeps the caller's object, so later
    // changes to it show here.
    this.center = center;
    this.radius = radius;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.zOrder = zOrder;
    this.visible = visible;
  }
  
  /**
   * Sets the center position of a circle.
   * 
   * @param center
   *          A newly created coordinates object.
   * @return This CircleParameters object to build a call chain.
   */
  public CircleParameters center(Coordinates center) {
    // The Coordinates object is shared, not copied.
    this.center = center;
    return this;
  }

  /**
   * Sets the fill color of a circle.
   * 
   * @param fillColor
   *          A New fill color object.
   * @return This CircleParameters to build a chain call.
   */
  public CircleParameters fillColor(int fillColor) {
    this.fillColor = fillColor;
    return this;
  }

  /**
   * Gets the center location of a circle.
   * 
   * @return Center location of a circle.
   */
  public Coordinates getCenter() {
    return center;
  }

  /**
   * Gets the fill color.
   * 
   * @return The fill color.
   */
  public int getFillColor() {
    return fillColor;
  }

  /**
   * Gets the radius of a circle.
   * 
   * @return The radius of a circle.
   */
  public float getRadius() {
    return radius;
  }

  /**
   * Gets the stroke color.
   * 
   * @return The stroke color.
   */
  public int getStrokeColor() {
    return strokeColor;
  }

  /**
   * Gets the Z-order of a circle.
   * 
   * @return The Z-order of a circle.
   */
  public int getZOrder() {
    return zOrder;
  }

  /**
   * Return a circle visible.
   * @return circle visible
   */
  public boolean isVisible() {
    return visible;
  }

  /**
   * Sets the radius of a circle.
   * @param radius
   *          Radius of a circle.
   * @return This {@link CircleParameters} to build a chain call.
   */
  public CircleParameters radius(float radius) {
    // A zero or negative radius is stored as given.
    this.radius = radius;
    return this;
  }

  /**
   * Sets the stroke color.
   * 
   * @param strokeColor
   *          The stroke color.
   * @return This {@link CircleParameters} to build a chain call.
   */
  public CircleParameters strokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
    return this;
  }

  /**
   * Sets whether shows if circle overlap with the screen.
   * 
   * @param visible 
   *          Whether or not shows if circle overlap with the screen.
   *
   * @return This {@link CircleParameters} to build a chain call.
   */
  public CircleParameters visible(boolean visible) {
    // visible stays false unless it is set here or in the full constructor.
    this.visible = visible;
    return this;
  }

  /**
   * Sets the Z-order of a circle.
   * 
   * @param zOrder
   *          The Z-order of a circle.
   * @return This {@link CircleParameters} to build a chain call.
   */
  public CircleParameters zOrder(int zOrder) {
    this.zOrder = zOrder;
    return this;
  }
}
