/*
 * Base touch handler in which every callback does nothing and each boolean callback returns false,
 * so subclasses override only the events they use.
 */
package analytics;

import android.view.MotionEvent;

/**
 * Touch event handler.
 * 
 */
public abstract class GestureHandler4
{   
  public boolean onScrollStart (GestureData ge)
  {
    return false;
  }
  
  public boolean onScrollEnd (GestureData ge)
  {
    return false;
  }
  
  public void onLongPress (GestureData ge)
  {
    // NOP
  }  
  
  public boolean onTouch(MotionEvent e)
  {
    return false;
  }
}
