/*
 * Holds only when server messages are pending: it stores a new message controller with no listener
 * in MotdTask's static field, and loads type 2 messages unless a list is already loaded.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.messagekit.MessageListener;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.List;

class MotdCondition implements TaskCondition {

    @Override
    public boolean isMet() {
        try {
            MotdTask.messageController = NavigationApp.getInstance().createMessageController((MessageListener) null);
            if (MotdTask.pendingMessages == null) {
                MotdTask.pendingMessages = (List) MotdTask.messageController.getServerMessage((byte) 2);
            }
        }
        catch (Exception ex) {
            // A failure is swallowed, so the result then depends only on any list that was already
            // loaded.
            ex.printStackTrace();
        }

        boolean conditionMet = false;
        if (MotdTask.pendingMessages != null && !MotdTask.pendingMessages.isEmpty())
            conditionMet = true;
        return conditionMet;
    }
}
