package com.evridor.appsupport.auth;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.common.LTKObject;

import java.util.Vector;

/**
 * The reply of an auth request: the enabled features, the server messages and the client store
 * (purchase) and subscribed messages.
 */
public interface AuthInformation extends LTKObject {
    public ServerMessage getClientStoreMessage();

    public ServerMessage getSubscribedMessage();

    public Feature getFeature(int index);

    public int getFeatureCount();

    public Vector getFeatures();

    public ServerMessage getMessage(int index);

    public int getMessageCount();

    public Vector getMessages();

    public int getStatusCode();

    public String getTransactionid();
}
