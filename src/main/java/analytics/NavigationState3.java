/*
 * Declares a navigation state: status codes from idle (0) to done (4), accessors for its events,
 * items, duration, timestamp, readiness and completion, and setters for a license listener anchor
 * and an active flag.
 */
package analytics;

import java.util.Vector;

public interface NavigationState3 {

    public static final int STATE_IDLE = 0;

    public static final int STATE_READY = 1;

    public static final int STATE_RUNNING = 2;

    public static final int STATE_PAUSED = 3;

    public static final int STATE_DONE = 4;



    public abstract Vector getEvents();

    public abstract Vector getItems();

    public abstract long getDuration();

    public abstract void setAnchor(LicenseListListener iLicenseListener);

    public abstract boolean isComplete();

    public abstract boolean isReady();

    public abstract boolean setActive(boolean iActive);

    public abstract int getStatus();

    public abstract long getTimestamp();
}
