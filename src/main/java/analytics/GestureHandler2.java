/*
 * Turns Android touch and key input into map gestures. initialize must run first: it builds a
 * TouchGestureDetector that feeds the MapGestureListener, and a ScaleGestureDetector whose
 * ScaleListener reports to the GestureHandler4 callbacks. The callbacks, scaleDetector and
 * previousAction fields are package-visible so that TouchGestureDetector and ScaleListener can
 * read or update them during each touch event.
 */
package analytics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Listens for events from the screen and manages the appropriate responses.
 *
 *
 */
public class GestureHandler2 extends InputEventHandler 
{
    /**
     * Tag that logEvent passes to DebugLog2.
     */
    private static final String TAG = "GestureHandler_API_8";
    private TouchGestureDetector detector;
    private MapGestureListener listener;

	GestureHandler4 callbacks = null;
	
	ScaleGestureDetector scaleDetector = null;   

	/** masked action of the previous touch event */
	int previousAction = MotionEvent.ACTION_CANCEL;

	/**
	 * Must run before any touch event, since handleTouchEvent and the scale listener use the detector
	 * and callbacks set here.
	 */
	@Override
	public void initialize( Context context, MapGestureListener listener, GestureHandler4 appCallbacks) {
        
        this.listener = listener;

		// The detector keeps a reference to this handler, so each event it sees is logged and also
		// fed to scaleDetector before gesture detection.
		detector = new TouchGestureDetector( this, this.listener );
		callbacks = appCallbacks;
		scaleDetector = new ScaleGestureDetector( context, new ScaleListener( this ) );
	}

	/** Starts tracking the key event.
	 * 
	 */
	@Override
	public void handleKey( KeyEvent event )
	{
		// Tracking asks the platform to follow this key through to its release, including a long
		// press.
		event.startTracking();
	}
	
   /**
    * Handles a key that is somewhere on the screen.
    */
	@Override
	public boolean handleKeyCode(int key, KeyEvent event) {
		// Every key code is reported as handled.
		return true;
	}

	@Override
	public float getPointerY(MotionEvent event, int index) {
		// A null event gives coordinate 0 instead of throwing.
		return event == null ? 0f : event.getY( index );
	}
	
	

	@Override 
	public float getPointerX(MotionEvent event, int index)
	{
	    return event == null ? 0f : event.getX( index );
	}
	
	@Override 
	public int getPointerCount(MotionEvent event)
	{
	    // A null event counts as one pointer, so a loop over pointers still reads index 0, which
	    // the coordinate getters map to 0.
	    return event == null ? 1 : event.getPointerCount();
	}
	

    @Override
    public boolean handleTouchEvent(MotionEvent event)
    {
        // TouchGestureDetector also runs scale detection and multi-pointer move handling for this
        // event.
        return this.detector.onTouchEvent( event );
    }

    @Override
    public boolean isTouchMove(MotionEvent event)
    {
        // No event is treated as a touch move by this handler.
        return false;
    }
	
	final void logEvent( MotionEvent event )
	{
	    // Indexed by masked action: entries 0 to 6 match ACTION_DOWN through ACTION_POINTER_UP,
	    // and the later ones are placeholders.
	    final String[] actions = new String[] { "DOWN", 
	            "UP", 
	            "MOVE",
	            "CANCEL",
	            "OUTSIDE",
	            "POINTER_DOWN",
	            "POINTER_UP",
	            "7?",
	            "8?",
	            "9?"
	    };
	    
	    StringBuilder sb = new StringBuilder();
	    
	    int action = event.getAction();
	    int maskedAction = action & MotionEvent.ACTION_MASK;
	    
	    sb.append( "event ACTION_" ).append( actions[ maskedAction ] );
	    if ( maskedAction == MotionEvent.ACTION_POINTER_DOWN 
	            || maskedAction == MotionEvent.ACTION_POINTER_UP ) {
	        // For pointer down and up, the upper bits of the action carry the pointer index. For
	        // example, action 0x0105 masks to 5 (POINTER_DOWN), and shifting right by 8 gives 1.
	        sb.append( "(pid " ).append( action >> MotionEvent.ACTION_POINTER_ID_SHIFT );
	        sb.append( ")" );
	    }
	    sb.append( "[" );
	    
	    // Builds text such as "event ACTION_MOVE[#0(pid 0)=120,340;#1(pid 1)=200,310]", with
	    // semicolons only between pointers.
	    for ( int pc = 0; pc < event.getPointerCount(); pc++) {
	        sb.append( "#" ).append( pc );
	        sb.append( "(pid " ).append( event.getPointerId( pc ) );
	        sb.append( ")=" ).append( (int) event.getX( pc ) );
	        sb.append( "," ).append( (int) event.getY( pc ) );
	        if(pc + 1 < event.getPointerCount()) {
	            sb.append( ";" );	            
	        }
	    }
	    
	    sb.append( "]" );
	    DebugLog2.log( TAG, sb.toString() );

	}

}
