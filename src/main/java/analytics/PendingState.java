package analytics;

/**
 * Mutable holder for an active flag, a pending count and a limit, starting at false, 0 and 0. The
 * setters apply no checks, so the count is not held to the limit.
 */
public class PendingState {

    private boolean active = false;
    private int pendingCount = 0;
    private int limit = 0;

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    public int getPendingCount() {
        return this.pendingCount;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return this.limit;
    }
}
