/*
 * Shows pending server messages one at a time during startup, using the static controller and list
 * that MotdCondition fills in when execute checks the precondition. findExitMessageIndex picks
 * which message to show. Declining a message removes it and shows the next one, unless that
 * message demands exit on decline. When the list is empty, the message info is saved and the task
 * completes.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.billing.util.Nimlog;
import com.evridor.messagekit.ServerMessageController;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.StartupEvent;

import java.util.List;

/**
 * Start up feature to check MOTD.
 * 
 */
public class MotdTask extends SimpleTask {

    static ServerMessageController messageController;
    static List pendingMessages = null;
    /**
     * Index into pendingMessages of the message on screen; event handling reads it and removes by
     * it.
     */
    private int selectedIndex;

    /**
     * Constructor
     * 
     * @param controller {@link TaskHost}.
     */
    public MotdTask(TaskHost controller) {
        super(new MotdCondition(), controller);
    }

    /**
     * Picks the last type-3 message flagged exit-on-decline, else the first type-3 message, else
     * index 0. Example: types [1,3,3] with only index 2 flagged gives 2; with none flagged it
     * gives 1.
     */
    private int findExitMessageIndex(List list) {
        int index = -1;
        int returnIndex = 0;
        ServerMessage msg;
        for (int i = 0; i < list.size(); i++) {
            msg = (ServerMessage) list.get(i);
            if (msg.getType() == 3) {
                if (index == -1)
                    index = i;
                if (msg.isExitOnDecine())
                    returnIndex = i;
            }
        }
        if (returnIndex == 0 && index != -1)
            returnIndex = index;
        return returnIndex;
    }

    private void showNextMessage() {
        if (!pendingMessages.isEmpty()) {
            selectedIndex = findExitMessageIndex(pendingMessages);
            this.controller.showServerMessage((ServerMessage) pendingMessages.get(selectedIndex));
        } else {
            // The controller's message info is saved only once nothing is left to show.
            messageController.saveServerMessageInfo();
            this.controller.completeTask();
        }
    }

    @Override
    public boolean handleEvent(StartupEvent event) {
        boolean handled = true;
        // hide current dialog.
        this.controller.hideDialog(DialogType.MOTD_DIALOG);
        switch (event) {
            case INSTALL_REQUEST_OK:
                String url = ((ServerMessage) pendingMessages.get(selectedIndex)).getUrl();
                try {
                    this.controller.openUrl(url);
                } catch (Exception e) {
                    Nimlog.e("MOTDTask", "unable to open URL: " + e.getMessage());
                    e.printStackTrace();
                }
                // The task is not completed here; it stays current after the URL is opened.
                NavigationApp.getInstance().setActive(false);
                break;
            case BACK_PRESSED:
            case INSTALL_REQUEST_CANCEL:
                // An exit-on-decline message keeps its place and the app is set inactive instead
                // of moving on; any other message is removed, so showNextMessage picks from the
                // rest.
                if (((ServerMessage) pendingMessages.get(selectedIndex)).isExitOnDecine()) {
                    NavigationApp.getInstance().setActive(false);
                    break;
                } else {
                    pendingMessages.remove(selectedIndex);
                    // fall through to default to show the next message.
                }
            default:
                showNextMessage();
                break;
        }
        return handled;
    }

    @Override
    public void execute() {
        if (checkPrecondition()) {
            showNextMessage();
        } else {
            this.controller.completeTask();
        }
    }

}
