package analytics;

/**
 * Interface of the analytics upload request (AuthRequest3): it is started with the queue of
 * records to send and can be cancelled.
 */
public interface ServerReplyListener {

    /** Sends the records of the queue; throws while another upload runs. */
    void start(RequestManager records);

    void cancelRequest();
}
