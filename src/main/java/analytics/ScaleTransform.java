package analytics;

/**
 * Helpers for applying a pinch transform.
  */
public class ScaleTransform {

	/**
	 * will just scale the value according to the delta in a
	 * pinch event
	 *
	 */
	public static int scaleValue(PinchState ps, int val){
		return (int)((float)val * ps.getScale());
	}


	/**
	 * will scale the pixel according to the delta in a
	 * pinch event
	 *
	 */
	public static void transformPoint(PinchState ps, int[] point) {

		float dScaleFactor = ps.getScale();
		float centerX = ps.getFocusX();
		float centerY = ps.getFocusY();
		point[0] = (int) (centerX + dScaleFactor*(point[0] - centerX));
		point[1] = (int) (centerY + dScaleFactor*(point[1] - centerY));
		
	}
	
}
