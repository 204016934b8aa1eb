package analytics;

import java.io.UnsupportedEncodingException;

/**
 * Base of the short status replies (loyalty, clipping and status requests): the status the server
 * returned, its description and, for clippings, the clipping id.
 */
public abstract class MessageAddress {

    private String status = "";
    private String description = "";
    private String clippingId = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The description, as the card replies name it. */
    public String getCardDescription() {
        return description;
    }

    public void setClippingId(String clippingId) {
        this.clippingId = clippingId;
    }

    /** The status, which keys the reply. */
    public String getKey() {
        return status;
    }

    /** The clipping id. */
    public String getValue() {
        return clippingId;
    }

    /** Whether the server gave a status. */
    public boolean isReady() {
        return status != null && status.length() > 0;
    }

    /** The description as UTF-8 bytes. */
    public byte[] getData() {
        try {
            return description == null ? new byte[0] : description.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return description.getBytes();
        }
    }
}
