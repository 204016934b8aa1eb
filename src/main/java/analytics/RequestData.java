package analytics;

/**
 * A loyalty reply: its status and the description of the card concerned.
 */
public interface RequestData {
    public String getStatus();

    public String getCardDescription();
}
