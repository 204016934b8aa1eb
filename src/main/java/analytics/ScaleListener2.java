/*
 * Bridges ScaleGestureDetector callbacks to the owner's GestureHandler4, wrapping the detector in
 * a new ScaleGestureAdapter for each call. onScale goes to onScrollStart, onScaleBegin to
 * onScrollEnd, and onScaleEnd to onLongPress. The boolean from onScaleBegin decides whether the
 * detector continues with the gesture.
 */
package analytics;

import android.view.ScaleGestureDetector;

class ScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final GestureHandler3 owner;
	  
	ScaleListener2(GestureHandler3 paramGestureHandler3)
	{
		this.owner = paramGestureHandler3;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector paramScaleGestureDetector)

	{
		return this.owner.scaleListener.onScrollStart(new ScaleGestureAdapter(this.owner, paramScaleGestureDetector));
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector paramScaleGestureDetector)
	{
		return this.owner.scaleListener.onScrollEnd(new ScaleGestureAdapter(this.owner, paramScaleGestureDetector));
	}
  
	@Override
	public void onScaleEnd(ScaleGestureDetector paramScaleGestureDetector)
	{
		this.owner.scaleListener.onLongPress(new ScaleGestureAdapter(this.owner, paramScaleGestureDetector));
	}
}
