/*
 * Pairs a pinch sample with an action code (1 start, 2 move, 3 end). The result is an input event
 * of type 7 for the layer's gesture callback.
 */
package analytics;

public class GestureEvent extends InputEvent
{
  public static final int ACTION_START = 1;
  public static final int ACTION_MOVE = 2;
  public static final int ACTION_END = 3;
  private PinchEvent touchInfo;
  private int action;

  public GestureEvent(PinchEvent touchInfo, int action)
  {
    super(7);
    this.touchInfo = touchInfo;
    this.action = action;
  }

  public PinchEvent getTouchInfo()
  {
    return this.touchInfo;
  }

  public int getAction()
  {
    return this.action;
  }
}
