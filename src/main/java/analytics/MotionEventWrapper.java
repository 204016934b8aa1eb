/*
 * Holds an Android MotionEvent inside an InputEvent, passing 2 to the base constructor, and
 * returns it unchanged.
 */
package analytics;

import android.view.MotionEvent;

/**
 * Wraps an Android MotionEvent.
 */
public class MotionEventWrapper extends InputEvent
{

    public MotionEventWrapper(MotionEvent event)
    {
        super(2);
        this.event = event;
    }

    public MotionEvent getEvent()
    {
        return event;
    }

    private MotionEvent event;
}
