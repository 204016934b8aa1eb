package com.evridor.notification.ui.model;

import com.evridor.common.data.Place;

/**
 * A stored message: either a place message another user sent (place, message, sender) or a
 * promotional server message (title, text, activation and expiration).
 */
public class Notification {
    private final long messageId;
    private Place place;
    private String placeMessage;
    private String senderNumber;
    private String recipient;
    private String bannerId;
    private String syncItemId;
    private String serverMessageId;
    private String title;
    private String serverMessage;
    private long activation;
    private long expiration;
    private long sentTime;
    private boolean unRead;

    public Notification(long messageId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }

    /**
     * @return true for a place message, false for a promotional message
     */
    public boolean isPlaceMessage() {
        return syncItemId != null;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public String getPlaceMessage() {
        return placeMessage;
    }

    public void setPlaceMessage(String placeMessage) {
        this.placeMessage = placeMessage;
    }

    public String getSenderNumber() {
        return senderNumber;
    }

    public void setSenderNumber(String senderNumber) {
        this.senderNumber = senderNumber;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setSyncItemId(String syncItemId) {
        this.syncItemId = syncItemId;
    }

    public void setServerMessageId(String serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public void setActivation(long activation) {
        this.activation = activation;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }
}
