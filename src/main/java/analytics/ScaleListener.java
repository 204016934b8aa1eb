/*
 * Forwards each ScaleGestureDetector callback to the owner's GestureHandler4 callbacks, wrapping
 * the detector every time. onScale calls onScrollStart, onScaleBegin calls onScrollEnd, and
 * onScaleEnd calls onLongPress. The owner's initialize must have set callbacks first.
 */
package analytics;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final GestureHandler2 owner;
    
    ScaleListener( GestureHandler2 owner )
    {
        this.owner = owner;
    }

    @Override
    public boolean onScale( ScaleGestureDetector detector )
    {
        return owner.callbacks.onScrollStart( new ScaleDetectorWrapper( owner, detector ) );
    }

    @Override
    public boolean onScaleBegin( ScaleGestureDetector detector )
    {
        return owner.callbacks.onScrollEnd( new ScaleDetectorWrapper( owner, detector ) );
    }

    @Override
    public void onScaleEnd( ScaleGestureDetector detector )
    {
        owner.callbacks.onLongPress(  new ScaleDetectorWrapper( owner, detector ) );
    }    
}
