package com.evridor.common.data;

/**
 * The <code>MapVector</code> class represents the vector used by the Map.
 */
public class MapVector {

  private double direction;
  private double length;

  /**
   * Initializes a new instance of the <code>MapVector</code> class.
   */
  public MapVector(double length, double direction) {
    // Arguments come as length, then direction. Both are double, so swapped arguments compile
    // without error.
    this.length = length;
    this.direction = direction;
  }

  /**
   * Gets the direction of the <code>MapVector</code>.
   *
   * @return The direction of this MapVector.
   */
  public double getDirection() {
    return direction;
  }

  /**
   * Gets the length of the <code>MapVector</code>.
   *
   * @return The length of this MapVector.
   */
  public double getLength() {
    return length;
  }

  /**
   * Sets the direction of the <code>MapVector</code>.
   *
   * @param direction The direction of the <code>MapVector</code> to set.
   */
  public void setDirection(double direction) {
    this.direction = direction;
  }

  /**
   * Sets the length of the <code>MapVector</code>.
   *
   * @param length The length of the <code>MapVector</code> to set.
   */
  public void setLength(double length) {
    this.length = length;
  }

}
