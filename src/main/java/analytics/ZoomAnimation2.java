/*
 * An Android Animation that tracks a zoom scale for a map view. startZoomIn and startZoomOut set a
 * new target scale, double or half the previous target per factor. Each frame, applyTransformation
 * blends from the start scale towards that target using the progress that ZoomInterpolator2 writes
 * into this object, then invalidates the map's view. The constructor calls initState, which sets
 * every scale to 1, a 200 ms duration and the READY state. The rectangles start at the viewport's
 * size.
 */
package analytics;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.evridor.common.data.Rectangle;

public class ZoomAnimation2 extends Animation 
{
  private static final String TAG = "ZoomAnimation";
  public static final int STATE_READY = 1;
  public static final int STATE_PAUSED = 2;
  public static final int STATE_DELAY = 3;
  public static final int STATE_ZOOM_IN = 4;
  public static final int STATE_ZOOM_OUT = 5;
  public static final int SHORT_DURATION = 200;
  public static final int LONG_DURATION = 500;
  /**
   * fromScale is where the current zoom began, toScale is its target, and currentScale is the
   * value for the latest frame.
   */
  float fromScale;
  
  float currentScale;
  
  float toScale;
  long delayDuration;
  int state;
  /**
   * Written by ZoomInterpolator2 on each frame, and set back to 0 in initialize and initState.
   */
  float progress;
  MapLayer3 mapView;
  private Rectangle fromRect;
  private Rectangle interpolatedRect;
  private Rectangle toRect;
  private Rectangle scratchRect;
  long duration;
  /**
   * Filled from the transformation matrix on each zoom frame; the matrix itself is only read.
   */
  float[] matrixValues = new float[9];
  
  private float currentWeight;

  public ZoomAnimation2(MapLayer3 mapView)
  {
    this.mapView = mapView;
    Rectangle viewRect = mapView.getViewport();
    int width = viewRect.getWidth();
    int height = viewRect.getHeight();
    this.fromRect = new Rectangle();
    this.fromRect.set(0, 0, width, height);
    this.interpolatedRect = new Rectangle();
    this.interpolatedRect.set(0, 0, width, height);
    this.toRect = new Rectangle();
    this.toRect.set(0, 0, width, height);
    this.scratchRect = new Rectangle();
    this.scratchRect.set(0, 0, width, height);
    initState();    
  }

  public float getProgress()
  {
    return this.progress;
  }
  

  public void onAnimationStep(int step)
  {
  }

  /**
   * x and y are ignored; this always zooms in by factor 1.
   */
  public void startZoom(int x, int y)
  {
    startZoomIn(1);
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    Matrix matrix = transformation.getMatrix();
    
    // Frames in the READY, PAUSED or DELAY state change nothing.
    if ((this.state == STATE_ZOOM_IN) || (this.state == STATE_ZOOM_OUT))
    {
      // Linear blend: from 1 towards a target of 2 at progress 0.25 gives 1.25.
      this.currentScale = (this.fromScale + (this.toScale - this.fromScale) * getProgress());
      this.currentWeight = currentScale;
      matrix.getValues(this.matrixValues);

      
      this.mapView.getView().invalidate();
      DebugLog2.logString(TAG, "Zoom(iterpolatedTime: " + Float.toString(interpolatedTime) + ", mCurrentWeight: " + Float.toString(this.currentScale) + ")");
    }
  }
  

  public void startZoomIn(int factor)
  {
    this.state = STATE_ZOOM_IN;
    this.fromScale = this.currentScale;
    // Scales the previous target, not the current scale. From a target of 1, factor 1 gives 2, and
    // a second call gives 4.
    this.toScale = this.toScale * 2.0F * factor;
  }
  

  public float[] getMatrixValues()
  {
	  return matrixValues;
  }
  
  public float getCurrentWeight()
  {
	  return currentWeight;
  }
  
  public void startZoomOut(int factor)
  {
	    this.state = STATE_ZOOM_OUT;
	    this.fromScale = this.currentScale;
	    // Divides by 2 * factor, so a target of 4 with factor 2 becomes 1.
	    this.toScale /= ( 2 * factor);
  }
  

  public float getToScale()
  {
    return this.toScale;
  }

  public void resetIfRunning()
  {
    // Resets only an animation that has not yet ended.
    if (!super.hasEnded())
      super.reset();
  }

  public void startDelay()
  {
    this.state = STATE_DELAY;
    // The delay uses the 500 ms long duration, and setDuration also records it in duration.
    this.delayDuration = LONG_DURATION;
    setDuration(this.delayDuration);
    DebugLog2.logString(TAG, "delay() - starting");
  }

  public int getState()
  {
    return this.state;
  }

  public void initState() 
  {
    super.reset();
    this.fromScale = 1.0F;
    this.currentScale = 1.0F;
    this.toScale = 1.0F;
    this.duration = SHORT_DURATION;
    this.delayDuration = LONG_DURATION;
    this.state = STATE_READY;
    this.progress = 0.0F;
    setDuration(duration);
    // A repeat count of 1 plays the animation twice in total.
    setRepeatCount(1);
  }
  

  public Rectangle getToRect()
  {
    return this.toRect;
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    this.progress = 0.0F;
    // A new interpolator is created on each initialize, and it writes progress back into this
    // object.
    setInterpolator(new ZoomInterpolator2(this));
  }

  public Rectangle getInterpolatedRect()
  {
    return this.interpolatedRect;
  }

  @Override
  public void setDuration(long durationMillis)
  {
    super.setDuration(durationMillis);
    // Keeps the duration field in step with the duration the Animation itself uses.
    this.duration = durationMillis;
  }
}
