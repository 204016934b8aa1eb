package com.evridor.messagekit;

/**
 * Told when the server message check has finished (with or without new messages).
 */
public interface MessageListener {
    public void onServerMessageComplete();
}
