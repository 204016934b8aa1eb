/*
 * Animates a value from 0 to target over 200 ms with deceleration, reporting each frame's value to
 * a listener rather than changing a view.
 */
package analytics;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class ProgressAnimation extends Animation
{
	private static final int DURATION_MS = 200;
	private float target;
	private AnimationStepListener listener;

	public ProgressAnimation(float targetValue)
	{
		super();
		this.target = targetValue;
	}

	public void setTarget(float target)
	{
		this.target = target;
	}

	public void setListener(AnimationStepListener listener)
	{
		this.listener = listener;
		super.setAnimationListener(listener);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// The value is target times interpolated time, so target 80 at 0.5 gives 40; a changed
		// target applies from the next frame.
		if (this.listener != null)
			this.listener.onAnimationProgress(this, target * interpolatedTime);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
		// Set during initialize, so they replace any duration, fill or interpolator set earlier.
		setDuration(DURATION_MS);
		setFillAfter(true);
		setInterpolator(new DecelerateInterpolator());
	}

}
