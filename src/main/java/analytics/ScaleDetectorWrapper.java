/*
 * Adapts an Android ScaleGestureDetector to ScaleEventSource. Span, focus, scale factor, timing
 * and progress come straight from the wrapped detector, while the span slopes and pivot are fixed
 * at 0. ScaleListener creates a new wrapper for each scale callback.
 */
package analytics;

import android.view.ScaleGestureDetector;

class ScaleDetectorWrapper extends ScaleEventSource
{
    ScaleGestureDetector detector;

    final GestureHandler2 owner;
    
    ScaleDetectorWrapper( GestureHandler2 owner, ScaleGestureDetector detector )
    {
        this.owner = owner;
        this.detector = detector;
    }
    
    @Override
    public float getCurrentSpan( )
    {
        return detector.getCurrentSpan();
    }

    @Override
    public float getSpanSlopeX( )
    {
        // The slopes are not taken from the detector and always read 0 on both axes.
        return 0;
    }

    @Override
    public float getSpanSlopeY( )
    {
        return 0;
    }

    @Override
    public long getEventTime( )
    {
        return detector.getEventTime();
    }

    @Override
    public float getFocusX( )
    {
        return detector.getFocusX();
    }

    @Override
    public float getFocusY( )
    {
        return detector.getFocusY();
    }

    @Override
    public float getPreviousSpan( )
    {
        return detector.getPreviousSpan();
    }

    @Override
    public float getPivotX( )
    {
        // The pivot also reads 0 on both axes; the gesture centre is available from getFocusX and
        // getFocusY.
        return 0;
    }

    @Override
    public float getPivotY( )
    {
        return 0;
    }

    @Override
    public float getScaleFactor( )
    {
        return detector.getScaleFactor();
    }

    @Override
    public long getTimeDelta( )
    {
        return detector.getTimeDelta();
    }

    @Override
    public boolean isInProgress( )
    {
        return detector.isInProgress();
    }

}
