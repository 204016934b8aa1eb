package com.evridor.appsupport.servermessage;

import com.evridor.common.LTKObject;

/**
 * The messages of a server message reply.
 */
public interface ServerMessageInformation extends LTKObject {
    /**
     * @return the messages of the given type, in a new ServerMessageInformation
     */
    public ServerMessageInformation filter(int messageType);

    public ServerMessage getMessage(int index);

    /**
     * @return the timestamp of the reply, to send with the next request
     */
    public long getTimestamp();

    public boolean hasMandatoryOta();

    public boolean hasMessageOfType(int messageType);

    public int size();

    public void sort(boolean sorted);
}
