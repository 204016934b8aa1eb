package com.evridor.appsupport.sync;

import analytics.MessageEnvelope;

/**
 * {@linkplain SyncPlaceMessageInfo} is used in synchronizing and contains
 * information on any message associated with a location in this sync.
 */
public class SyncPlaceMessageInfo {
    private MessageEnvelope messageInfo;

    public SyncPlaceMessageInfo(MessageEnvelope messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * Each SyncPlaceMessageInfo has the message associated with the SyncItem
     * for the given owner.
     * @return the PlaceMessage associated with this SyncItem.
     * @see PlaceMessage
     */
    public PlaceMessage getPlaceMessage() {
        // A new PlaceMessage wraps the content on every call. Null is returned when the envelope
        // has no content.
        return messageInfo.getContent() != null ? new PlaceMessage(
                messageInfo.getContent()) : null;
    }

    /**
     * @return The recipient phone number or email address that corresponds to
     *         this sync.
     */
    public String getRecipient() {
        // Null is returned when no recipient is set, instead of failing on getAddress.
        return messageInfo.getRecipient() != null ? messageInfo.getRecipient()
                .getAccount() : null;
    }

    /**
     * Each PlaceMessage has when the sender sent the message.
     * @return the date of sending this PlaceMessage.
     */
    public long getSendTime() {
        // The send time is read from the envelope's start time.
        return messageInfo.getStartTime();
    }

    /**
     * @return The sender phone number or email address that corresponds to this
     *         sync and given owner.
     */
    public String getSenderNumber() {
        // Null is returned when no sender is set, instead of failing on getNumber.
        return messageInfo.getSender() != null ? messageInfo.getSender()
                .getName() : null;
    }
}
