package analytics;

/**
 * Subscription entry of an analytics record queue: its type, its id (name) and an optional phone
 * number, sent as an "event-detail" element.
 */
public class Subscription {

    private final String type;
    private final String id;
    private final PhoneNumber phone;

    public Subscription(String type, String id, PhoneNumber phone) {
        this.type = type;
        this.id = id;
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    /** The phone number, or null. */
    public PhoneNumber getPhone() {
        return phone;
    }
}
