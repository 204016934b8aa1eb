package analytics;

import java.util.Vector;

/**
 * Fan-out of navigation status changes for one trip: the trip's guidance takes each status
 * (NavStatusNotifier), then every registered processor is told of it, in the order the processors
 * were added.
 */
public class StatusNotifier extends NavStatusNotifier {

    private MapSession trip;
    private final Vector processors = new Vector();
    private short lastStatus = -1;

    public StatusNotifier(MapSession trip) {
        super(trip);
        this.trip = trip;
    }

    public void addProcessor(BaseProcessor processor) {
        if (processor != null && !processors.contains(processor)) {
            processors.addElement(processor);
        }
    }

    public void dispatchState(short status) {
        lastStatus = status;
        setStatus(status);
        for (int i = 0; i < processors.size(); i++) {
            ((BaseProcessor) processors.elementAt(i)).onStatusChanged(status);
        }
    }

    /** The last status dispatched, or -1. */
    public short getLastStatus() {
        return lastStatus;
    }

    public MapSession getTrip() {
        return trip;
    }

    /** Binds the notifier to the trip of a new navigation session. */
    public void setTrip(MapSession trip) {
        setSession(trip);
        this.trip = trip;
    }
}
