package com.evridor.appsupport.servermessage;

import com.evridor.common.LTKObject;

/**
 * The reply of a server message status request.
 */
public interface ServerMessageStatusInformation extends LTKObject {
    /**
     * @return the ids of messages the server has withdrawn
     */
    public String[] getRevokedMessageIDs();

    /**
     * @return true when new messages wait on the server
     */
    public boolean isMessageIsPending();
}
