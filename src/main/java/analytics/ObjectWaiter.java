package analytics;

public class ObjectWaiter {
    /**
     * Pause the current thread until the given object is notified.
     *
     * <i>monitor</i> should be locked before calling this method.
     *
     * @param monitor
     */
    public static void waitOn(Object monitor) {
        try {
            // An interrupt returns just like a notify, and the interrupt flag stays cleared.
            monitor.wait();
        } catch (InterruptedException ie) {
            // just continue
        }
    }
}
