/*
 * Services that startup tasks call on their host: showing and hiding dialogs, timing and posting,
 * location and billing access, startup flags and persisting them. It also provides completeTask,
 * which every task here calls once its work or its callback finishes.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.notification.ui.widget.register.NotificationRegisterController;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.startup.DialogType;
import com.jalnetec.app.nexgen.startup.EmptyAlert;
import com.jalnetec.app.nexgen.cards.AlertDialogView;
import com.jalnetec.app.nexgen.cards.BillingHandler;
import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.ProgressPresenter;

public interface TaskHost {
	public boolean isDialogShowing(DialogType type);

	public void hidePopup(EmptyAlert popup);
	
	public void hideDialog(DialogType type);
	
	public void showPopup(EmptyAlert instance);

	public void showDialog(DialogType type);
	
	public void dialNumber(String number);

	public void dismissLocationPrompt();

	public void setResponseData(byte[] respData);

	public void setRefreshNeeded(boolean b);

	public void setMessage(String string);

	/**
	 * DelayTask passes the remaining delay in milliseconds.
	 */
	public void postDelayed(Runnable runnable, long millis);
	
	public void runOnUiThread(Runnable runnable);
	
	public void setTokenIndex(int index);

	/**
	 * FastFixRequestTask passes 0 as the timeout.
	 */
	public void requestLocation(LocationListener listener, int timeout);

	public void showServerMessage(ServerMessage message);

	public NotificationRegisterController getNotificationRegister();
	
	public void refreshView();
	
	public DialogBuilder getDialogBuilder();
	
	public ProgressPresenter getListBuilder();
	
	public AlertDialogView getTextBuilder();

	public BillingHandler getBillingController(); 
	
	public void openUrl(String url);
	
	/**
	 * DelayTask subtracts this from System.nanoTime and divides by one million to get
	 * milliseconds, so it must be a nanoTime reading.
	 */
	public long getStartTime();
	
	public String getRegistrationId();
	
	public void queuePrivacyProfileSave();
	
	public void clearFirstBoot();
	
	public void clearVersionFirstBoot();
	
	public boolean isVersionFirstBoot();
	
	public boolean isFttMode();
	
	/**
	 * Listeners and delayed runnables also call this, often after execute has returned.
	 */
	public void completeTask();

	public void openLocationSettings();
	
	public byte[] getResponseData();

	public void storeSetting(String value);

	public void updateUserAgent();
	
	public void showEnterButton();
	
	/**
	 * EnterButtonTask calls equals on this and shows the enter button whenever it is not "0", so
	 * it must not be null.
	 */
	public String getPrivacyPolicy();
	
	/**
	 * EnterButtonTask calls this after clearing the boot flags and setting the refresh flag.
	 */
	public void persistState();

}
