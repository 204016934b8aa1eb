package com.evridor.messagekit;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.messagekit.internal.ServerMessageControllerImpl;

/**
 * Fetches the server messages (EULA, MOTD, upgrade) and keeps them for the app.
 */
public abstract class ServerMessageController {
    private static ServerMessageController instance;

    /**
     * A call with a listener starts a new controller that reports to it (a new check); a call
     * without one returns the current controller, with the messages of the last check.
     */
    public static synchronized ServerMessageController getInstance(LTKContext ltkContext,
            Context context, String appVersion, MessageListener listener) {
        if (instance == null || listener != null) {
            instance = new ServerMessageControllerImpl(ltkContext, context, appVersion, listener);
        }
        return instance;
    }

    /**
     * Asks the server whether messages are pending and fetches them; the listener is told when
     * done.
     *
     * @param language the language of the messages
     */
    public abstract void startCheckServerMessageStatus(String language);

    /**
     * @param messageType 1 EULA, 2 or 3 MOTD (a list), 10 upgrade
     * @return the message(s) of that type, or null
     */
    public abstract Object getServerMessage(byte messageType);

    /**
     * Records the timestamp and ids of the messages received, so they are not fetched again.
     */
    public abstract void saveServerMessageInfo();

    public abstract String getInstallRequestMessage();

    public abstract String getInstallRequestMessageTitle();
}
