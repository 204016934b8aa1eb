package analytics;

/**
 * Parameters of a message request: the time of the last contact, the language and whether message
 * notifications are wanted.
 */
public class MessageRequest {

    private final long query;
    private final String options;
    private final boolean wantMessageNotification;

    public MessageRequest(long lastContactTime, String language, boolean wantMessageNotification) {
        this.query = lastContactTime;
        this.options = language;
        this.wantMessageNotification = wantMessageNotification;
    }

    /**
     * The time of the last contact.
     */
    public long getQuery() {
        return query;
    }

    /**
     * The language of the messages.
     */
    public String getOptions() {
        return options;
    }

    public boolean isWantMessageNotification() {
        return wantMessageNotification;
    }
}
