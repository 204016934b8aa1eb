/*
 * Runnable that, when run, calls zoomOut on the TouchInteractionLayer given at construction.
 */
package analytics;

class DelegatingRunnable implements Runnable {
    
    final TouchInteractionLayer target;
    
    DelegatingRunnable(TouchInteractionLayer inTarget) {
        target = inTarget;
    }
    
    public void run() {
        target.zoomOut();
    }

}
