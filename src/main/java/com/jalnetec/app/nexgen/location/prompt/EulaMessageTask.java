/*
 * Reads one server message, joins the text of its formatted blocks into a single string, and saves
 * that string as the EULA message on the active route. If the text contains an anchor tag, the
 * href of the first one is also saved as the privacy policy URL. The task completes in every case,
 * including a failed precondition or a missing message.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.messagekit.MessageListener;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.core.util.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Stores the EULA server message text and its link.
 * 
 */
public class EulaMessageTask extends SimpleTask {

	private static String TAG = "EulaMessageTask";

	public EulaMessageTask(TaskHost controller) {
		super(new EulaMessageCondition(), controller);
	}

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}

	/**
	 * Matches an opening anchor tag up to its first '>', for example <a href="terms">.
	 */
	private final String linkPattern = "<a href=\"[^>]*\">";

	@Override
	public void execute() {
		if (checkPrecondition()) {
			AppLog.info(TAG, "executeEvent  EULAMessageTask");

			ServerMessage sMessage = (ServerMessage) NavigationApp.getInstance().
				createMessageController((MessageListener) null).getServerMessage((byte) 1);

			// A missing message or text block skips both saves.
			if (sMessage != null && sMessage.getFormattedTextBlock() != null) {
				String messageText = "";
				StringBuilder sb = new StringBuilder(messageText);
				for (int i = 0; i < sMessage.getFormattedTextBlock()
						.getFormattedTextCount(); i++) {
					// Null pieces are skipped; StringBuilder would otherwise append them as the
					// text null.
					if (sMessage.getFormattedTextBlock().getFormattedText(i)
							.getText() != null) {

						sb.append(sMessage.getFormattedTextBlock()
								.getFormattedText(i).getText());
					}
				}
				messageText = sb.toString();
				Pattern p = Pattern.compile(linkPattern);
				Matcher m = p.matcher(messageText);
				if (m.find()) {
					String recieved = m.group();
					// Drops everything up to the first quote and the last two characters, so <a
					// href="terms"> yields terms.
					String url = recieved.substring(recieved.indexOf('"') + 1,
							recieved.length() - 2);
					NexgenAppController.getInstance()
							.getActiveRoute().savePrivacyPolicyUrl(url);
					AppLog.info(TAG, "URL from html = " + url);

				}
				NexgenAppController.getInstance().getActiveRoute().saveEulaMessage(messageText);
			}
		}
		controller.completeTask();
	}
}
