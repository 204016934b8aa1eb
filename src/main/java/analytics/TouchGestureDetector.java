/*
 * Extends the platform GestureDetector so each touch event is logged through the owning
 * GestureHandler2 and fed to its scale detector before normal gesture detection.
 */
package analytics;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchGestureDetector extends GestureDetector
{

    final GestureHandler2 owner;
    
    public TouchGestureDetector( GestureHandler2 owner, OnGestureListener listener )
    {
        super( listener );
        this.owner = owner;        
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        boolean flag = false;
        
        owner.logEvent( event );
        
        owner.scaleDetector.onTouchEvent(event);        
        
        int action = event.getAction();

        action = action & MotionEvent.ACTION_MASK;
        
        int n = event.getPointerCount();
        
        // A move goes to the callbacks' onTouch only when the previous event was also a move and
        // two or more pointers are down.
        if(action == MotionEvent.ACTION_MOVE && owner.previousAction == MotionEvent.ACTION_MOVE) {              
            if(n > 1) {
                flag = owner.callbacks.onTouch(event);
            }
        }
        
        // Normal gesture detection runs only when onTouch did not handle the event.
        if(!flag) {
            flag = super.onTouchEvent( event );                
        }

        // Saved after handling, so the next event compares against this one.
        owner.previousAction = action;        
        
        return flag;
    }
}
