package analytics;

/**
 * Holds a position, a label, an address and a rank.
 */
public class LocatedEntry {

    /**
     * Package-private fields. The no-argument constructor leaves the references null and rank 0.
     * Rank has no setter, so it comes only from the constructor or same-package code.
     */
    Place2 position;

    String label;

    String address;

    int rank;

    /**
     * Constructs an instance with no values.
     */
    public LocatedEntry() {
        // Empty body
    }

    /**
     * Populates this object with the values of the provided source.
     * 
     * @param reverseGeocoderResult
     *            Source of the values.
     */
    public LocatedEntry(SessionInfo2 reverseGeocoderResult) {
        // Mapping used: position from getAccount, label from getSessionId, address from
        // getServerUrl, rank from getVersion. The source must not be null.
        position = reverseGeocoderResult.getAccount();
        label = reverseGeocoderResult.getSessionId();
        address = reverseGeocoderResult.getServerUrl();
        rank = reverseGeocoderResult.getVersion();
    }

    /**
     * Getter for the position.
     * 
     * @return the coordinates for this result
     */
    public Place2 getPosition() {
        return position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(Place2 position) {
        this.position = position;
    }

    /**
     * Gets the location label.
     * 
     * @return the location label as a <code>String</code>
     */
    public String getLabel() {
        return label;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Gets the address.
     * 
     * @return the address as a <code>String</code>
     */
    public String getAddress() {
        return address;
    }

    /**
     * Getter for the rank of the result.
     * 
     * @return the rank of the result
     */
    public int getRank() {
        return rank;
    }

}
