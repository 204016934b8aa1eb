package com.evridor.appsupport.servermessage;

import com.evridor.common.LTKListener;

/**
 * Receives the replies of ServerMessageRequest (the messages) and ServerMessageStatusRequest
 * (whether messages are pending).
 */
public interface ServerMessageListener extends LTKListener {
    public void onMessage(ServerMessageInformation information);

    public void onStatusUpdate(ServerMessageStatusInformation information);
}
