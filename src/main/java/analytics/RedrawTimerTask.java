/*
 * Timer task that lifts PinLayer's static draw suppression. When the layer is visible and has a
 * view, it also asks for a redraw through postInvalidate, which may be called off the UI thread.
 */
package analytics;

import android.view.View;

import java.util.TimerTask;

class RedrawTimerTask extends TimerTask {
  final PinLayer layer;

  RedrawTimerTask(PinLayer mapOverlay) {
    super();
    this.layer = mapOverlay;
  }

  @Override
  public void run() {
    // Suppression is lifted even when no redraw follows.
    PinLayer.drawSuppressed = false;
    if (this.layer.isVisible()) {
      View mapView = this.layer.getView();
      if (mapView != null) {
        mapView.postInvalidate();
      }
    }
  }
}
