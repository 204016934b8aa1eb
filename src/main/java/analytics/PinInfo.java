/*
 * Records the pins of one tile (x, y, z) with an active flag. pin adds each pin to the layer's
 * placemarks and marks the entry active; unpin removes them and marks it inactive. AutoPinCache
 * uses matches, getLevel and getKey to find entries and isActive to decide what may be evicted.
 */
package analytics;

import java.util.Vector;

class PinInfo {
  final PinLayer layer;
  private int x;
  private int y;
  private int z;
  private boolean active;
  private Vector pins;

  public PinInfo(PinLayer mapOverlay, int x, int y, int z, Vector pins) {
    this.layer = mapOverlay;
    this.x = x;
    this.y = y;
    this.z = z;
    // A new entry counts as active even though its pins have not been added to placemarks; pin
    // must be called to show them.
    this.active = true;
    this.pins = pins;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isActive() {
    return this.active;
  }

  /**
   * All three coordinates must match, so the same x and y at another zoom level is a different
   * tile.
   */
  public boolean matches(TileState tile) {
    return (this.x == tile.getX()) && (this.y == tile.getY()) && (this.z == tile.getZ());
  }

  public void pin() {
    for (int i = 0; i < this.pins.size(); i++) {
      PinOverlay pin = (PinOverlay) this.pins.elementAt(i);
      this.layer.placemarks.add(pin);
    }
    this.active = true;
  }

  public void unpin() {
    for (int i = 0; i < this.pins.size(); i++) {
      PinOverlay pin = (PinOverlay) this.pins.elementAt(i);
      this.layer.placemarks.remove(pin);
    }
    this.active = false;
  }

  public int getLevel() {
    return this.z;
  }

  /**
   * For x=3, y=5, z=12 the key is "3$5$12", the same format AutoPinCache.keyOf builds from a
   * TileState.
   */
  public String getKey() {
    return new StringBuffer().append(this.x).append("$").append(this.y).append("$")
        .append(this.z).toString();
  }

  @Override
  public String toString() {
    return new StringBuffer().append("PinInfo: ").append(this.x).append(":").append(this.y)
        .append(":").append(this.z).toString();
  }
}
