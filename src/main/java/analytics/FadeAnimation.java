/*
 * Fades a view from 90% toward 40% opacity along a decelerating curve, and keeps the final alpha
 * after it ends; the duration defaults to 2000 ms and is applied again on every initialize.
 */
package analytics;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Fade Animation.
 */
public class FadeAnimation extends Animation {
  
  private static final String TAG = "AlphaAnimation";
  
  long duration = 2000;
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    DebugLog2.log(TAG, TAG+"(iterpolatedTime: "+Float.toString(interpolatedTime)+")");
    // Alpha is (1.8 - t) / 2: t = 0 gives 0.9, t = 0.5 gives 0.65 and t = 1 gives 0.4.
    final float factor = 1.8f - interpolatedTime;
    t.setAlpha(factor/2);
  }
  
  public FadeAnimation () {
    super();
  }
  
  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    setDuration(duration);
    setFillAfter(true);
    setInterpolator(new DecelerateInterpolator());
  }
  
  /**
   * Sets the duration of the transition.
   * @param duration Duration in milliseconds.
   */
  @Override
  public void setDuration(long duration) {
    super.setDuration(duration);
    this.duration = duration;
  }

}
