package analytics;

/**
 * One of the navigation controller's processors: each new position runs through process, in
 * slot order. The hooks reset (new route), release (end of navigation), setMode and
 * onStatusChanged do nothing unless a processor needs them.
 */
public abstract class BaseProcessor {
    /** The navigation controller that created this processor. */
    protected ResourceSource2 cardListControl;
    /** The navigation settings of that controller. */
    protected NavSettings requestTracker;

    protected BaseProcessor(ResourceSource2 source) {
        this.cardListControl = source;
        this.requestTracker = source.getRouteData();
    }

    /** Runs for every new position; processors that override it call this first. */
    public void process(ZoomableViewport fix, MapSession session, LayerListener2 listener) {
    }

    public void reset() {
    }

    public void release() {
    }

    public void setMode(int mode) {
    }

    public void onStatusChanged(int status) {
    }
}
