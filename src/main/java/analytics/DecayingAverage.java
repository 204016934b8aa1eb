package analytics;

public class DecayingAverage {
  
  private double defaultValue;
  private double lowThreshold;
  private double decay;
  private double current;
  private double sum = 0.0;
  private double weight = 0.0;
  private long lastTime;
  private int lowGapMillis;
  private int highGapMillis;
  private int sampleCount;
  private int minSamples;
  

  /**
   * decay = decay coefficient
   * minValue = acceptable minimum value of samples
   * samples below the minValue will be reset to this number
   * minGapMillis = minimum gap between two samples in milliseconds
   * Samples which arrive too quickly
   * will be dropped
   *
   */
  public DecayingAverage(double decay, int defaultMinSamples, double defaultValue, double minValue, int minGapMillis1, int minGapMillis2) {
    this.decay = decay;
    this.sampleCount = 0;
    this.minSamples = defaultMinSamples;
    this.defaultValue = defaultValue;
    this.lowThreshold = minValue;
    this.current = defaultValue;
    this.lowGapMillis = minGapMillis1;
    this.highGapMillis = minGapMillis2;
    lastTime = 0l;
    
  }
  
  public double getAverage() {
    if (sampleCount < minSamples) {
      return current;
    }
    else { 
      return (sum / weight);
    }
  }
  
  /**
   * Used to reset values for 
   * @parm value should be used as the current value until the next valid sample is added 
   */
  public void reset(double value) {
    sum = 0.0;
    weight = 0.0;
    sampleCount = 0;
    current = value;
    if (current <= 0.0) {
      current = defaultValue;
    }
    lastTime = 0l;
  }

  /**
   * Adds a new sample
   * the difference currentTime - lastTime is in milliseconds
   */
  public void addSample(double newSample, long currentTime, boolean isForward) {
    if (!isForward) {
      return;
    }
    double useSample;
    if (newSample < lowThreshold) {
      if (lastTime + lowGapMillis > currentTime) { // too soon to
        // try again
        return;
      } else {
        useSample = lowThreshold; // clamp to the low threshold
      }
    } else {
      if (lastTime + highGapMillis > currentTime) { // too soon to try again
        return;
      } else {
        useSample = newSample;
      }
    }

    weight = 1.0 + decay * weight;
    sum = decay * sum + useSample;
    sampleCount++;
    lastTime = currentTime;
  }

}
