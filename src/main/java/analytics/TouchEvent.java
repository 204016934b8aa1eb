/*
 * Wraps an Android MotionEvent as an InputEvent. Every constructor passes type code 5 to the
 * parent, and the no-argument form leaves the motion event null.
 */
package analytics;

import android.view.MotionEvent;

public class TouchEvent extends InputEvent
{
    
	private MotionEvent motionEvent;

	public TouchEvent()
	{
		super( 5 );
	}
    
    public TouchEvent( MotionEvent mv )
    {
        super( 5 );
        this.motionEvent = mv;
    }

    public TouchEvent( MotionEvent mv, int value )
    {
        super( 5 );
        this.motionEvent = mv;
    }

    /**
     * @return the motionEvent
     */
    public MotionEvent getMotionEvent()
    {
        return motionEvent;
    }

}
