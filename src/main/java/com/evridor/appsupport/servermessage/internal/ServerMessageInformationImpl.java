package com.evridor.appsupport.servermessage.internal;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.appsupport.servermessage.ServerMessageInformation;

import analytics.ContentCatalog;

/**
 * Contains the ServerMessageInformation returned after a Server Message Request is processed
 * 
 */
public class ServerMessageInformationImpl implements ServerMessageInformation{
    /**
     * Cast in the constructor; a value that is not a ContentCatalog throws ClassCastException
     * there.
     */
    private ContentCatalog information;
    
    /**
     * 
     * @param information the server message information from evridor internal.
     */
    public ServerMessageInformationImpl(Object information) {
        this.information = (ContentCatalog) information;
    }
    
    /**
     * Create a list of messages of the specified type.
     *
     * @param  messageType  Type of the message.
     *                      If this is ServerMessage.TYPE_UNKNOWN, all messages are returned.
     * @return A list of messages of the specified type in a new ServerMessageInformation.
     */
    public ServerMessageInformation filter(int messageType) {
        // Per the doc above, ServerMessage.TYPE_UNKNOWN selects every message. A null subset gives
        // null rather than an empty wrapper, so callers must check.
        ContentCatalog subSet = information.select(messageType);
        return subSet == null ? null : new ServerMessageInformationImpl(subSet);
    }

    public Object getInternalObject() {
        // Returns the wrapped catalog itself, the same object that sort changes.
        return information;
    }

    /**
     * Get n-th message.
     */
    public ServerMessage getMessage(int index) {
        // A null entry gives null rather than a wrapper; otherwise a new ServerMessage is built on
        // every call.
        return information.getEntry(index) != null ? new ServerMessage(information.getEntry(index)) : null;
    }

    /**
     * Get the original timestamp.
     *
     * @return Original timestamp.
     */
    public long getTimestamp() {
        return information.getTimestamp();
    }

    /**
     * Is there at least one mandatory OTA file accepted.
     *
     * @return Returns true if at least one mandatory ota file is accepted, otherwise false.
     */
    public boolean hasMandatoryOta() {
        return information.isEmpty();
    }

    /**
     * Is there message of the specified type.
     *
     * @param  messageType  Type of the message.
     *                      
     * @return Returns true if exist one, other wise false.
     */
    public boolean hasMessageOfType(int messageType) {
        return information.isValid(messageType);
    }
    
    /**
     * Get the number of messages.
     *
     * @return The number of messages.
     */
    public int size() {
        return information.getCount();
    }
    
    /**
     * Whether or not sorted the messages according to its type.
     *
     * @param sorted Sorted according to its type if true; not sorted otherwise.
     */
    public void sort(boolean sorted) {
        // Changes the wrapped catalog itself, so holders of getInternalObject see the new ordering
        // too.
        information.setSorted(sorted);
    }
    
}
