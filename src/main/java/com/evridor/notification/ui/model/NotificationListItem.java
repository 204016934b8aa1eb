package com.evridor.notification.ui.model;

/**
 * One row of the notification list: title, message text and read state of a stored message.
 */
public class NotificationListItem {
    private final long id;
    private String title;
    private String message;
    private boolean unRead;
    private String syncItemId;

    /**
     * @param id the messageId of the stored message
     */
    public NotificationListItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public void setSyncItemId(String syncItemId) {
        this.syncItemId = syncItemId;
    }
}
