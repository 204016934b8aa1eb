/*
 * Runs the callbacks of a scale animation for a TouchInteractionLayer. Each progress step passes
 * the start scale plus the timeSlice value to the scale controller's clampScale and re-lays out
 * the layer. At the end, if pinch mode is on, it turns pinch mode off, cancels gesture animations,
 * runs the base refresh and resets the scale. The owner's animating flag is set on start and
 * cleared on end, and other gestures check it.
 */
package analytics;

import android.view.animation.Animation;

class FlingAnimationListener2
  implements AnimationStepListener
{
  final TouchInteractionLayer owner;
  private float startScale;

  public FlingAnimationListener2(TouchInteractionLayer owner, float pStartScale)
  {
    this.owner = owner;
    this.startScale = pStartScale;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (owner.isPinchActive()) {
      owner.setPinchActive(false);
      owner.getGestureController().cancelAnimations(true);
      owner.superRefresh();
      owner.getScaleController().reset();
    }
    owner.animating = false;
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    owner.animating = true;
  }

  @Override
  public void onAnimationProgress(Animation animation, double timeSlice)
  {
    PinchState ps = owner.getScaleController();
    ps.clampScale((float)(this.startScale + timeSlice));
    owner.onLayerSizeChanged(owner, null);
  }
}
