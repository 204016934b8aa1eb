package analytics;

/**
 * Parameters of a server message request: the time of the last message exchange (seconds since
 * 1970, UTC), the language, and whether the reply should carry the message pending flag.
 */
public class ServerMessageQuery {

    private final long lastContactTime;
    private final String language;
    private boolean wantMessageNotification;

    public ServerMessageQuery(long lastContactTime, String language) {
        this.lastContactTime = lastContactTime;
        this.language = language;
    }

    public void setWantMessageNotification(boolean wantMessageNotification) {
        this.wantMessageNotification = wantMessageNotification;
    }

    public MessageRequest toMessageRequest() {
        return new MessageRequest(lastContactTime, language, wantMessageNotification);
    }
}
