package analytics;

/**
 * Integer counterpart of Rect
 * 
 */
public final class IntRect extends Dimensions3
{
  /**
   * Passes x, y, width and height unchanged to Dimensions3.
   */
  public IntRect (int x, int y, int w, int h)
  {
	  super(x,y,w,h);   
  }
}
