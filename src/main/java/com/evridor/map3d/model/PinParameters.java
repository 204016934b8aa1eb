package com.evridor.map3d.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;

/**
 * Used to describe a pin.
 *
 */
public class PinParameters {

  /**
   * Used to describe image properties for a Pin.
   *
   */
  public static class PinImageInfo {

    /**
     * A fraction of the image size; 0.5 in both axes is the image centre.
     */
    private static final float OffsetX = 0.5f;
    private static final float OffsetY = 0.5f;
    
    private Bitmap bitmap;
    /**
     * Index 0 holds x and index 1 holds y. Both arrays always have length 2.
     */
    private float[] pinAnchor = new float[2];
    private float[] bubbleAnchor = new float[2]; 

    /**
     * Construct a PinImageInfo object with both the pin anchor
     * and the bubble anchor centered.
     */
    public PinImageInfo(){
      // Both anchors start at the centre, (0.5, 0.5).
      pinAnchor[0] = OffsetX;
      pinAnchor[1] = OffsetY;
      bubbleAnchor[0] = OffsetX;
      bubbleAnchor[1] = OffsetY;
    }

    /**
     * Sets the bitmap.
     * 
     * @param bitmap
     *          the new bitmap.
     * @return
     *        {@link PinImageInfo} has a chain call
     */
    public PinImageInfo bitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      return this;
    }

    /**
     * Sets the bubble anchor.
     * 
     * @param x
     *          The bubble horizontal anchor.
     * @param y
     *          The bubble vertical anchor.
     * @return
     *         PinImageInfo has a chain call
     */
    public PinImageInfo bubbleAnchor(float x, float y) {
      // Values are stored unchecked, so fractions outside 0 to 1 are kept.
      bubbleAnchor[0] = x;
      bubbleAnchor[1] = y;
      return this;
    }

    /**
     * Returns the bitmap.
     * 
     * @return
     *        the bitmap object
     */
    public Bitmap getBitmap() {
      return bitmap;
    }

    /**
     * Returns the bubble anchor.
     * 
     * @return
     *      the bubbleAnchor of Pin
     */
    public float[] getBubbleAnchor() {
      // The internal array is returned, so writing to it changes this object's bubble anchor
      // directly.
      return bubbleAnchor;
    }

    /**
     * Returns the pin anchor.
     * @return
     *      the pin anchor
     */
    public float[] getPinAnchor() {
      // The returned array is the live pin anchor; writes through it change this object.
      return pinAnchor;
    }

    /**
     * Sets the pin anchor.
     * 
     * @param x
     *          The pin horizontal anchor.
     * @param y
     *          The pin vertical anchor.
     * @return
     *          PinImageInfo has a chain call
     */
    public PinImageInfo pinAnchor(float x, float y) {
      pinAnchor[0] = x;
      pinAnchor[1] = y;
      return this;
    }

  }

  /** A pin unselected image. */
  private PinImageInfo unselectedImage;
  
  /** A pin selected image. */
  private PinImageInfo selectedImage;

  /** A pin bubble data. */
  private Bubble bubble;

  /** The radius of the pin. */
  private RadiusParameters radiusParameters;

  /** Informs that the pin is visible. */
  private boolean visible;

  /** The title of the pin. */
  private String title;

  /** The subtitle of the pin. */
  private String subtitle;

  /** Coordinates of the pin's geographic location. */
  private Coordinates position;

  /** Constructs a new PinParameters object. */
  public PinParameters() {
  }

  /**
   * Construct a pin parameter with the following arguments:
   * @param position
   *         Coordinates of the pin's geographic location
   * @param selectedImage
   *         A pin selected image
   * @param unselectedImage
   *         A pin unselected image
   * @param radiusParameters
   *         The radius of the pin parameters
   * @param title
   *         The title of the pin
   * @param subtitle
   *         The subtitle of the pin
   * @param bubble
   *         A pin bubble data
   * @param visible
   *         Informs that the pin is visible.
   */
  public PinParameters(Coordinates position, PinImageInfo selectedImage, PinImageInfo unselectedImage, RadiusParameters radiusParameters, String title, String subtitle, Bubble bubble, boolean visible){
    // Note the order: selectedImage comes before unselectedImage. Values are stored as given, and
    // null is allowed.
    this.position = position;
    this.selectedImage = selectedImage;
    this.unselectedImage = unselectedImage;
    this.radiusParameters = radiusParameters;
    this.title = title;
    this.subtitle = subtitle;
    this.bubble = bubble;
    this.visible = visible;
  }

  /**
   * Sets the bubble.
   * 
   * @param bubble
   *          The newly bubble object.
   * @return
   *         PinParameters has a chain call
   */
  public PinParameters bubble(Bubble bubble){
    // Returns this for chaining. Passing null clears the bubble.
    this.bubble = bubble;
    return this;
  }

  /**
   * Returns the bubble.
   * 
   * @return
   *       the pin bubble
   */
  public Bubble getBubble() {
    return bubble;
  }

  /**
   * Gets the pin id. The pin id is not stored, so this always returns 0.
   * @return
   *      the pin id
   */
  public int getPinId() {
    return 0;
  }
  
  /**
   * Return the coordinate of the pin.
   * @return
   *        the geographic coordinates
   */
  public Coordinates getPosition() {
    return position;
  }

  /**
   * Returns the radius of the pin.
   * 
   * @return
   *        the radius of the pin
   */
  public RadiusParameters getRadiusParameters() {
    return radiusParameters;
  }
  
  /**
   * Returns the pin selected image.
   * @return
   *        the pin selected image
   */
  public PinImageInfo getSelectedImage() {
    return selectedImage;
  }

  /**
   * Gets the pin subtitle.
   * @return
   *        the pin subtitle
   */
  public String getSubtitle() {
    return subtitle;
  }

  /**
   * Gets the pin title.
   * @return
   *        the pin title
   */
  public String getTitle() {
    return title;
  }
  
  /**
   * Returns the pin unselected image.
   * @return
   *      the pin unselected image
   */
  public PinImageInfo getUnselectedImage() {
    return unselectedImage;
  }
  
  /**
   * Returns {@code true} if the pin is shown.
   * 
   * @return
   *      True if the pin is visible, false otherwise
   */
  public boolean isVisible() {
    return visible;
  }

  /**
   * Accepts a pin id; the id is not stored.
   * 
   * @param pinId
   *          An integer representing the id of the pin.
   * @return
   *        PinParameters has a chain call
   */
  public PinParameters pinId(int pinId) {
    return this;
  }

  /**
   * Sets the position of the pin.
   * 
   * @param position
   *          Coordinates of the pin's geographic location.
   * @return
   *        PinParameters has a chain call
   */
  public PinParameters position(Coordinates position){
    this.position = position;
    return this;
  }

  /**
   * Sets the radius of the pin.
   * @param radiusParameters
   *            A radius of the pin parameter
   */
  public void setRadiusParameters(RadiusParameters radiusParameters) {
    // The set methods return void and cannot be chained, unlike title, subtitle, position and
    // bubble.
    this.radiusParameters = radiusParameters;
  }

  /**
   * Sets the selected image of the pin.
   * 
   * @param selectedImage
   *            A selected pin image
   */
  public void setSelectedImage(PinImageInfo selectedImage) {
    this.selectedImage = selectedImage;
  }

  /**
   * Sets the unselected image of the pin.
   * 
   * @param unselectedImage
   *           A unslected pin image
   */
  public void setUnselectedImage(PinImageInfo unselectedImage) {
    this.unselectedImage = unselectedImage;
  }

  /**
   * Sets the Pin visibility of the pin.
   * 
   * @param visible
   *            If pin is visible
   */
  public void setVisible(boolean visible) {
    // visible is false after the no-argument constructor until it is set here.
    this.visible = visible;
  }

  /**
   * Set the pin subtitle.
   * @param subtitle
   *          The pin subtitle
   * @return
   *          PinParameters has a chain call
   */
  public PinParameters subtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  /**
   * Sets the pin title.
   * @param title
   *         the pin title
   * @return
   *        PinParameters has a chain call
   */
  public PinParameters title(String title) {
    this.title = title;
    return this;
  }
}
