package analytics;

/**
 * Task that filters a position update and reports it to the navigation listener.
 * 
 */
public class NavUpdateTask extends PositionCallbackTask {

    /**
     * Constructor rejects a null trip or listener but accepts a null position.
     */
    private NavigationSession trip;
    private LayerListener2 navListener;
    private GpsFix2 position;
    /**
     * Remains 0 until setThreshold is called.
     */
    private int threshold;

    /**
     * Creates an instance of the class.
     * 
     * @param tripIn
     *            the trip session controller.
     * @param listener
     *            the navigation listener object.
     * @param pos
     *            the position information.
     */
    public NavUpdateTask(final NavigationSession tripIn, final LayerListener2 listener, final GpsFix2 pos) {

        if (tripIn == null) {
            throw new IllegalArgumentException("Trip is null.");
        }

        if (listener == null) {
            throw new IllegalArgumentException("NavListener is null.");
        }

        this.trip = tripIn;
        this.navListener = listener;
        this.position = pos;
    }

    /**
     * Sets the counter threshold at which the cursor is reset.
     * 
     * @param th
     *            the value of the threshold.
     */
    public void setThreshold(final int th) {
        this.threshold = th;
    }

    /**
     * Runs the task and reports the resulting position.
     */
    @Override
    public void run() {

        GpsFix2 navUpdatePosition = position;

        NavigationCursor navUpdateCursor = trip.getSession();
        GpsFix2 currentPos = navUpdateCursor.getCurrentItem();

        // On a valid transition the new position is reported unchanged and the cursor's hold
        // sequence restarts.
        if (isValidTransition(navUpdatePosition, currentPos)) {
            navUpdateCursor.reset();

        } else {
            // If the cursor's next item is not the current position, restart the sequence
            if (navUpdateCursor.getNextItem() != currentPos) {
                navUpdateCursor.reset();
            }

            navUpdateCursor.increment();
            // Until the counter reaches the threshold, the previously held item is reported in
            // place of the new position.
            if (navUpdateCursor.getCounter() >= this.threshold) {
                // Threshold reached: reset the cursor and keep the new position
                navUpdateCursor.reset();

                if (SdkConfig2.enableVoice) {
                    TelemetryLogger.logTriggerBackward(navUpdatePosition.getLatitude(), navUpdatePosition.getLongitude());
                }
            } else {
                // Below the threshold: report the cursor's current item instead
                navUpdatePosition = navUpdateCursor.getCurrentItem();
            }

            // Remembers which item was current, so the next run can tell whether the sequence
            // continues.
            navUpdateCursor.setNextItem(currentPos);
        }

        if (isDebugEnabled()) {
            logVerbose("UpdateNavUpdateComplete Postiont to APP:" + navUpdatePosition);
        }

        if (SdkConfig2.enableVoice) {
            TelemetryLogger.logNavUpdateFix(navUpdatePosition);
        }

        // The cursor is updated before the listener is called, so the listener sees the reported
        // position as current.
        navUpdateCursor.setCurrentItem(navUpdatePosition);

        navListener.onItemAddedWith(trip, navUpdatePosition);
    }
}
