/*
 * Declares the callbacks for a location lookup: start, pending check, cancel, cache age, and
 * delivery of a result or an error.
 */
package analytics;

public interface LocationCallback {
    public abstract boolean locate();

    public abstract boolean hasPendingJob();

    public abstract void cancel();

    public abstract long getCacheAge();

    public abstract void onLocationResolved(IntListener location, String s);

    public abstract void onLocationError(int i);
}
