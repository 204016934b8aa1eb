package analytics;

/**
 * Attached to the primary renderer by MapAnimator.onAnimationComplete; when a renderer update
 * ends, the zoom is finished.
 */
class ZoomCompletionCallback implements LayerUpdateListener {
    /**
     * Animator that registered this callback.
     */
    final MapAnimator zoomAnimator;
    
    /**
     * Creates the callback for the given animator
     * 
     * @param zoomAnimator animator that plays the animation
     */
    ZoomCompletionCallback(MapAnimator zoomAnimator) {
        this.zoomAnimator = zoomAnimator;
    }

    /**
     * @see LayerUpdateListener#onUpdateStart()
     */
    @Override
    public void onUpdateStart() {
    }

    /**
     * @see LayerUpdateListener#onUpdateEnd()
     */
    @Override
    public void onUpdateEnd() {
        zoomAnimator.mapView.getPrimaryRenderer().claim();
    }
}
