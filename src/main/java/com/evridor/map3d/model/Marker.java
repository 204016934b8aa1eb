package com.evridor.map3d.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;

/**
 * Description of a marker.
 *  A data entity to retrieve the attributes to create a Marker Object.
 *
 */
public class Marker {

  /**
   * The default anchor is the horizontal centre and bottom edge of the bitmap, so the image sits
   * above the position. A 50 by 50 bitmap is pinned at pixel (25, 50) from its top left.
   */
  private static float DEFAULT_ANCHOR_X = 0.5f;
  private static float DEFAULT_ANCHOR_Y = 1.0f;
    
  /** The geographic position of the Marker. */
  private Coordinates position;

  /** The bitmap of the Marker. */
  private Bitmap bitmap;
  
  /** The anchorX of the Marker. */
  private float anchorX;
  
  /** The anchorY of the Marker. */
  private float anchorY;
  
  /** The margin of the Marker. */
  private float margin;
  
  /** The id of the Marker. */
  private int id;

  /**
   * Constructor with default values.
   */
  public Marker() {
      // The default constructor gives a non-null position. bitmap stays null, and margin and id
      // stay 0.
      position = new Coordinates();
      anchorX = DEFAULT_ANCHOR_X;
      anchorY = DEFAULT_ANCHOR_Y;
  }

  /**
   * Constructs a new marker with the following arguments:
   * @param position
   *          The position of the marker
   * @param bitmap
   *          Bitmap of the marker
   * @param anchorX
   *          Horizontal anchor of the bitmap relative to the geographic location.
   * @param anchorY
   *          Vertical anchor of the bitmap relative to the geographic location.
   * @param margin
   *          White left right top margin around the marker image for
   *          better decluttering experience.
   * @param id
   *          The marker id.
   * @see Marker#anchor(float, float)
   */
  public Marker(Coordinates position, Bitmap bitmap, float anchorX, float anchorY, float margin, int id) {
    // Unlike the default constructor, this applies no anchor default. Anchors are stored as
    // passed, and position and bitmap keep the caller's objects.
    this.position = position;
    this.bitmap = bitmap;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.margin = margin;
    this.id = id;
  }

  /**
   * Sets the horizontal and vertical anchors of the {@link Marker}. Anchors are with respect to
   * the top left corner of the bitmap.
   * <p> By default, the anchor <i>X</i> takes the value 0.5f means the horizontal center
   * of the bitmap. The anchor <i>Y</i> takes the value 1.0f means the bottom of the
   * bitmap. It means by default, the bitmap is set just on top of the Marker 
   * position.</p>
   * <p>Setting <i>Y</i> to 0.0f places the anchor on the top of the bitmap,
   * while setting <i>Y</i> to 1.0f places the anchor on the bottom of the bitmap.</p>
   * <p>Setting <i>X</i> to 0.0f places the anchor at the very left of the bitmap and
   * while setting <i>X</i> to 1.0f places the anchor at very right of the base image.</p>
   * <p>Setting <i>(X,Y)</i> to <i>(0.5f, 0.5f)</i> places the anchor at the very center of
   * the bitmap.</p>
   * <p>Since values of <i>X</i> and <i>Y</i> are floats, we can specify fraction</p>
   * <p>For e.g. and bitmap of size 50 by 50,
   * <ol>
   * <li> Setting <i>(X,Y)</i> to <i>(0.5f, 0.0f)</i> places the anchor on
   * middle top of the bitmap.</li>
   * <li> Setting <i>(X,Y)</i> to <i>(0.f, 0.0f)</i> places the anchor on
   * top left corner.</li>
   * <li>Setting <i>(X,Y)</i> to <i>(0.0f, 0.5f)</i> placing the anchor at the
   * middle left.</li>
   * <li>Setting <i>(X,Y)</i> to <i>(0.5f, 0.5f)</i> places the anchor
   * in the middle of the bitmap.</li>
   * <li>Setting <i>(X,Y)</i> to <i>(0.5f, 1.0f)</i> place the anchor on the
   * lower middle</li>
   * </ol>
   * @param anchorX
   *          horizontal position of the anchor
   * @param anchorY
   *          vertical position of the anchor
   * @return
   *          the created marker
   */
  public Marker anchor(float anchorX, float anchorY) {
    // Values are fractions of the bitmap size measured from its top left. Nothing limits them to
    // the range 0 to 1.
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    // Returns this same marker, not a new one, so calls can be chained.
    return this;
  }

  /**
   * Set the bitmap of the {@link Marker}.
   * @param bitmap
   *          the bitmap object
   * @return
   *          the created marker
   */
  public Marker bitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    return this;
  }
  /**
   * Returns the horizontal anchor.
   *
   * @return
   *          the horizontal position of thr anchor
   * @see Marker#anchor(float, float)
   */
  public float getAnchorX() {
    return anchorX;
  }

  /**
   * Returns the vertical anchor.
   *
   * @return
   *          the vertical position of thr anchor
   * @see Marker#anchor(float, float)
   */
  public float getAnchorY() {
    return anchorY;
  }
  
  /**
   * Returns the Bitmap of the specified Marker object.
   *
   * @return
   *        the bitmap object
   * @see Marker#bitmap(Bitmap)
   */
  public Bitmap getBitmap() {
    return bitmap;
  }
  
  /**
   * Returns the id of the Marker object.
   *
   * @return
   *        the id of the marker
   * @see Marker#id(int)
   */
  public int getId() {
    return id;
  }
  
  /**
   * Returns the margin of the specified Marker object.
   *
   * @return
   *          The margin of the marker
   * @see Marker#margin(float)
   */
  public float getMargin() {
    return margin;
  }
  
  /**
   * Returns the position of the specified Marker object.
   *
   * @return
   *          the position of the marker
   * @see Marker#position(Coordinates)
   */
  public Coordinates getPosition() {
    return position;
  }

  /**
   * Set the id of the {@link Marker}.
   *
   * @param id
   *        the id of the marker
   * @return
   *        the created marker with the id
   */
  public Marker id(int id) {
    this.id = id;
    return this;
  }

 /**
  * Set the marker margin.
  *
  * @param margin
  *        The margin of the marker
  * @return
  *        the marker with the margin
  */
  public Marker margin(float margin) {
    // Stored as given; the default is 0.
    this.margin = margin;
    return this;
  }

  /**
   * Set the position of the {@link Marker}.
   * 
   * @param position
   *          the position coordinates of the marker
   * @return
   *     the created marker
   */
  public Marker position(Coordinates position) {
    // Shares the caller's Coordinates, so later changes to that object show through getPosition.
    this.position = position;
    return this;
  }


}
