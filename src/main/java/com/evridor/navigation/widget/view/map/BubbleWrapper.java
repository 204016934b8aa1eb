/*
 * Keeps a trial icon type for one RouteBubbleView and works out the bubble's rectangle from the
 * view's position plus an offset set by that type. This lets BubbleHelper try types without
 * changing the view, which only gets the chosen type from CalculateTask.
 */
package com.evridor.navigation.widget.view.map;

class BubbleWrapper {
  final BubbleHelper helper;
  private final RouteBubbleView bubble;
  private byte iconType;
  private int offsetX;
  private int offsetY;

  public BubbleWrapper(BubbleHelper helper, RouteBubbleView bubble) {
    this.helper = helper;
    this.bubble = bubble;
    iconType = bubble.getIconType();
    updateOffset();
  }

  /**
   * The type picks which corner of the box sits on the anchor. For example, an 80x40 bubble at
   * (100, 200) with LEFT_DOWN spans left 20, top 200, right 100, bottom 240. Any other value,
   * LEFT_UP included, places the box up and left.
   */
  private void updateOffset() {
    if (iconType == RouteBubbleView.ICONTYPE_LEFT_DOWN) {
      offsetX = -1 * bubble.getBubbleWidth();
      offsetY = 0;
    } else if (iconType == RouteBubbleView.ICONTYPE_RIGHT_UP) {
      offsetX = 0;
      offsetY = -1 * bubble.getBubbleHeight();
    } else if (iconType == RouteBubbleView.ICONTYPE_RIGHT_DOWN) {
      offsetX = 0;
      offsetY = 0;
    } else {
      offsetX = -1 * bubble.getBubbleWidth();
      offsetY = -1 * bubble.getBubbleHeight();
    }
  }

  public int getBottom() {
    return getTop() + bubble.getBubbleHeight();
  }

  public RouteBubbleView getBubble() {
    return bubble;
  }

  public int getHeight() {
    return bubble.getBubbleHeight();
  }

  public byte getIconType() {
    return iconType;
  }

  /**
   * With no position, the anchor is treated as (0, 0).
   */
  public int getLeft() {
    return bubble.getPosition() != null ? bubble.getPosition().getX() + offsetX : offsetX;
  }

  public int getRight() {
    return getLeft() + bubble.getBubbleWidth();
  }

  public int getTop() {
    return bubble.getPosition() != null ? bubble.getPosition().getY() + offsetY : offsetY;
  }

  public int getWidth() {
    return bubble.getBubbleWidth();
  }

  /**
   * The offsets are recomputed here so that the edge getters reflect the new type at once.
   */
  public void setIconType(byte iconType) {
    this.iconType = iconType;
    updateOffset();
  }
}
