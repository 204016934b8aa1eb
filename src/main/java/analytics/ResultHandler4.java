/*
 * Callback that receives a viewport response and supplies a SpeedAndAcceleration result.
 */
package analytics;

public interface ResultHandler4 {

	public void onResponse(ZoomableViewport map_view, boolean validate);

	public SpeedAndAcceleration getResult();
}
