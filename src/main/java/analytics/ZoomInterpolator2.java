/*
 * A linear interpolator that also stores each interpolated value in its ZoomAnimation2's progress
 * field. applyTransformation then reads that field to blend the zoom scale.
 */
package analytics;

import android.view.animation.LinearInterpolator;

class ZoomInterpolator2 extends LinearInterpolator
{
  final ZoomAnimation2 zoomAnimation;
  
  ZoomInterpolator2(ZoomAnimation2 animation)
  {
    this.zoomAnimation = animation;
  }
  
  @Override
  public float getInterpolation(float input) 
  {
    float value = super.getInterpolation(input);
    zoomAnimation.progress = value;
    DebugLog2.logString("ZoomAnimation", "getInterpolation() - value: " + value);
    return value;
  }
}
