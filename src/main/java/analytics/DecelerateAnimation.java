/*
 * An Animation that applies no transformation itself but reports each interpolated time to an
 * AnimationStepListener, which also receives the usual start, end and repeat callbacks.
 */
package analytics;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class DecelerateAnimation
  extends Animation
{
  private AnimationStepListener listener;
  
  public void setListener(AnimationStepListener listener)
  {
    this.listener = listener;
    super.setAnimationListener(listener);
  }
  
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    if (listener != null) {
      listener.onAnimationProgress(this, interpolatedTime);
    }
  }
  
  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    // These are set inside initialize, so they replace any duration, fill or interpolator set
    // before the animation is initialized.
    setDuration(400L);
    setFillAfter(true);
    setInterpolator(new DecelerateInterpolator());
  }
}
