package analytics;

/**
 * A component that produces a list of items in response to a request.
 */
public interface ResultSource {

    /**
     * Requests the list of items.
     *
     * @param listener the listener to use to respond to the request.
     */
    void request(ListCallback listener);

    /**
     * Requests the list of items.
     *
     * @param listener the listener to use to respond to the request.
     * @param count a flag passed along with the request.
     */
    void requestWithFlag(ListCallback listener, boolean count);

    /**
     * Cancels any in-progress retrieval of data.
     */
    void cancel();

}
