/*
 * Holds the state bytes of an ExhaustionState; isReady equals its isAvailable, through two
 * negations.
 */
package analytics;

public class ByteResult implements TileSource3 {
  boolean hasData;
  byte[] data;

  public void setFrom(ExhaustionState response) {
    hasData = !response.isAvailable();
    data = response.getState();
  }
  @Override
  public boolean isReady() {
    return !hasData;
  }
  @Override
  public byte[] getData() {
    return data;
  }
}
