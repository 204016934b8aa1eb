/*
 * Completes the host's current task when the message controller reports that the server message
 * check has finished.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.messagekit.MessageListener;

/**
 * MessageListener instance to handle server message check completion.
 */
class CheckServerMessageListener implements MessageListener {
	final CheckServerMessageTask task;

	CheckServerMessageListener(CheckServerMessageTask task) {
		this.task = task;
	}

	@Override
	public void onServerMessageComplete() {
		task.controller.completeTask();
	}
}
