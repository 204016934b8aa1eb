package analytics;

import java.util.Vector;

public class OffRouteThreshold {
  /**
   * Defaults of 55 and 40; there are no setters, so only same-package code can change them.
   */
  double maxErrorRadius = 55;
  double minErrorRadius = 40;
  private Vector distanceThresholds = new Vector();
  /**
   * @return the maxErrorRadius
   */
  public double getMaxErrorRadius() {
    return maxErrorRadius;
  }
  /**
   * @param distance the distance
   * @param time the time
   */
  public void addDistanceThreshold(double distance, double time) {
	DistanceThreshold distThres = new DistanceThreshold(distance, time);
    // Thresholds are kept in the order added, with no sorting or duplicate check.
    distanceThresholds.addElement(distThres);
  }
  /**
   * @return the minErrorRadius
   */
  public double getMinErrorRadius() {
    return minErrorRadius;
  }
  /**
   * @return the distanceThresholds
   */
  public Vector getDistanceThresholds() {
    // Returns the stored Vector, not a copy.
    return distanceThresholds;
  }
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "OffRouteThreshold [maxErrorRadius=" + maxErrorRadius
        + ", minErrorRadius=" + minErrorRadius + ", distanceThresholds="
        + distanceThresholds + "]";
  }
  
}
