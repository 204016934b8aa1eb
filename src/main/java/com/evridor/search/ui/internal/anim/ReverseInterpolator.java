/*
 * Wraps another interpolator and returns |output − 1|, so an output of 0 becomes 1, 0.25 becomes
 * 0.75, and 1 becomes 0.
 */
package com.evridor.search.ui.internal.anim;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {

	private Interpolator decoratedInterpolator;
	
	public ReverseInterpolator(Interpolator decoratedInterpolator) {
		this.decoratedInterpolator = decoratedInterpolator;
	}

	@Override
	public float getInterpolation(float value) {
		return Math.abs(decoratedInterpolator.getInterpolation(value) -1.0f);
	}
	
}
