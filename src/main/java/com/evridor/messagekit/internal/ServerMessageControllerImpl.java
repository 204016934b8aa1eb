/*
 * Checks the server for messages in two steps: a status request, then, only if messages are
 * pending, a message request. Received messages are sorted by type, and an upgrade message whose
 * file version passes checkVersion starts a file download. Every ending path, whether success,
 * empty result, cancel, error or timeout, goes through onServerMessageComplete. That method first
 * resumes a saved upgrade download unless a new one began in this run, then notifies the listener
 * on the main thread. The message fields filled by setMessage are read back through
 * getServerMessage.
 */
package com.evridor.messagekit.internal;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.evridor.appsupport.download.DownloadManagerImpl;
import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.appsupport.servermessage.ServerMessageInformation;
import com.evridor.appsupport.servermessage.ServerMessageListener;
import com.evridor.appsupport.servermessage.ServerMessageParameters;
import com.evridor.appsupport.servermessage.ServerMessageRequest;
import com.evridor.appsupport.servermessage.ServerMessageStatusInformation;
import com.evridor.appsupport.servermessage.ServerMessageStatusRequest;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.messagekit.MessageListener;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServerMessageControllerImpl extends ServerMessageController {

	public static String TAG = ServerMessageControllerImpl.class
			.getSimpleName();

	private LTKContext mLTKContext;

	private String mLanguage;

	private String appVersion;

	MessageListener mListener;

	private Context mContext;

	private long mTimeStamp;

	private String[] mMessageIds;

	private ServerMessage eulaMessage;

	private List motds;

	private ServerMessage otaMessage;

	private Handler mHandler;

	private boolean isNewMessageDownloading;

	private String urlVersion;
	
	ServerMessageInformation messageInfo;

	PreferenceController mPreferenceController;

	public ServerMessageControllerImpl(LTKContext ltkContext, Context context,
			String appVersion, MessageListener listener) {
		mLTKContext = ltkContext;
		mContext = context;
		mListener = listener;
		this.appVersion = appVersion;
		mPreferenceController = new PreferenceController(mContext);
		// The handler is bound to the main looper, so the listener callback runs on the UI thread
		// whatever thread the request callbacks arrive on.
		mHandler = new Handler(mContext.getMainLooper());
	}

	/**
	 * Returns true only when an upgrade message exists and its URL passes checkVersion. In that
	 * case this method itself calls onServerMessageComplete, which is why onMessage calls it only
	 * when this returns false.
	 */
	final boolean checkDownload() {
		boolean isOtaMessageComing = false;
		if (null != otaMessage) {
			String url = otaMessage.getUrl();
			isOtaMessageComing = true;
			if (!checkVersion(url)) {
				isOtaMessageComing = false;
				Log.d(TAG, "check version fail");
			} else {
				// Joins the text of each formatted text entry with no separator, skipping entries
				// whose text is null.
				StringBuilder installMessage = new StringBuilder("");

				if (null != otaMessage.getFormattedTextBlock()) {

					for (int i = 0; i < otaMessage.getFormattedTextBlock()
							.getFormattedTextCount(); i++) {
						if (null != otaMessage.getFormattedTextBlock()
								.getFormattedText(i).getText()) {

							installMessage.append(otaMessage
									.getFormattedTextBlock().getFormattedText(i)
									.getText());
						}
					}
				}

				String title = null == otaMessage.getTitle() ? "" : otaMessage
						.getTitle();

				mPreferenceController.saveInstallRequestMessage(installMessage
						.toString());

                mPreferenceController.saveInstallRequestMessageTitle(title);

				// The URL is saved before the download starts, so an unfinished download can be
				// restarted from preferences by checkResumeDownload. onUrlDownloaded clears it
				// again.
				mPreferenceController.saveUpgradeUrl(url);

				// This must be set before downloadUrl. It makes downloadUrl delete any existing
				// file and makes checkResumeDownload skip resuming.
				isNewMessageDownloading = true;

				// download file
				downloadUrl(url);

				onServerMessageComplete();
			}
		}

		return isOtaMessageComing;
	}

	/**
	 * Restarts a download from the stored URL when no new one began in this run. An empty stored
	 * URL means nothing is pending, because a finished download saves "".
	 */
	private void checkResumeDownload() {
		if (!isNewMessageDownloading) {

			// resume download
			String url = mPreferenceController.getUpgradeUrl();
			if (url != null && !url.equals("")) {
				Log.d(TAG, "start resume download");
				downloadUrl(url);
			} else {
				Log.d(TAG, "need not resume download, url is empty");
			}
		}
	}

	/**
	 * Takes the version from the URL's file name and stores it in urlVersion as a side effect.
	 * Returns true when the app version is null or empty, or when compareVersions ranks the URL
	 * version above it.
	 */
	private boolean checkVersion(String url) {
		String fileName = Utils.getFileNameFromURL(url);

		this.urlVersion = Utils.parseVersion(fileName);

		if (appVersion == null || appVersion.equals("")
				|| Utils.compareVersions(urlVersion, appVersion) > 0) {
			return true;
		}
		return false;
	}

	private void downloadUrl(String url) {
		Log.d(TAG, "downloadUrl start");
		String fileName = Utils.getFileNameFromURL(url);

		// The target is the external storage root plus the file name from the URL.
		final String targetPath = Environment.getExternalStorageDirectory()
				+ File.separator + fileName;

		// Only a fresh download removes an existing file at the target. A resumed download leaves
		// that file in place.
		if (isNewMessageDownloading) {
			File otaFile = new File(targetPath);
			if (otaFile.exists()) {
				otaFile.delete();
			}
		}

		final DownloadManagerImpl downloadManager = new DownloadManagerImpl(
				mLTKContext, mContext);
		downloadManager.setUrlDownloadListener(new DownloadManagerImpl.UrlDownloadListener() {

			@Override
			public void onUrlDownloadProcessed(int percent) {
				Log.d(TAG, "onUrlDownloadProcessed, result:" + percent);
				downloadManager.releaseDownloader();

			}

			@Override
			public void onUrlDownloaded() {
				Log.d(TAG, "onUrlDownloaded ");
				// On success the upgrade flag is set and the file path is stored. The URL is
				// cleared so the next check does not resume the download.
				mPreferenceController.saveUpgradeFlag(true);
				mPreferenceController.saveUpgradeUrl("");
				mPreferenceController.saveUpgradeFilePath(targetPath);
			}
		});
		downloadManager.download(url, targetPath);
	}

	final void onServerMessageComplete() {
		checkResumeDownload();

		if (mListener != null) {

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mListener.onServerMessageComplete();
				}
			});
		}
	}

	/**
	 * The timestamp is always saved. Message ids are saved only when there is at least one
	 * message, so an empty result keeps the earlier ids.
	 */
	private void saveMessage(ServerMessageInformation data) {

		long timeStamp = data.getTimestamp();
		mPreferenceController.saveLastTimeStamp(timeStamp);

		int count = data.size();
		if (count > 0) {
			String[] messageIds = new String[count];
			for (int i = 0; i < count; i++) {
				messageIds[i] = data.getMessage(i).getID();
			}
			mPreferenceController.saveServerMessagesIds(messageIds);
		}
	}

	/**
	 * Later calls overwrite otaMessage and eulaMessage with the newest message of that type. Types
	 * 2 and 3 are appended to one shared list, and all other types are ignored.
	 */
	final void setMessage(ServerMessageInformation data) {
		int count = data.size();
		for (int i = 0; i < count; i++) {
			ServerMessage serverMessage = data.getMessage(i);
			byte tempType = serverMessage.getType();

			switch (tempType) {
			case 10: // upgrade
				otaMessage = serverMessage;
				break;
			case 1: // EULA
				eulaMessage = serverMessage;
				break;
			case 2:
			case 3:
				if (null == motds) {
					motds = new ArrayList();
				}
				motds.add(serverMessage);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Requests the pending server messages.
	 */
	final void startServerMessageRequest() {

		ServerMessageParameters parameters = new ServerMessageParameters(
				mTimeStamp, mLanguage);

		// Only the message and failure callbacks are overridden here. Start, progress and
		// completion keep the adapter's empty bodies.
		ServerMessageListener smlistener = new ServerMessageAdapter(this) {

			public void onMessage(ServerMessageInformation information) {
				Log.d(TAG, "onMessage start");
				// Stored before any branch, so saveServerMessageInfo can later save this result,
				// even when it is empty.
				messageInfo = information;
				
				if (information.size() == 0) {
					onServerMessageComplete();
				} else {
					setMessage(information);
					if (!checkDownload()) {
						onServerMessageComplete();
					}

				}

			}

			public void onRequestCancelled(LTKRequest ltkrequest) {
				onServerMessageComplete();
			}

			public void onRequestError(LTKException ltkexception,
					LTKRequest ltkrequest) {
				onServerMessageComplete();
			}

			public void onRequestTimeOut(LTKRequest ltkrequest) {
				onServerMessageComplete();
			}
		};

		ServerMessageRequest servermessagerequest = new ServerMessageRequest(
				mLTKContext, smlistener, parameters);
		Log.d(TAG, "send servermessage request");
		servermessagerequest.startRequest();
	}

	@Override
	public String getInstallRequestMessage() {
		return mPreferenceController.getInstallRequestMessage();
	}
	
	@Override
    public String getInstallRequestMessageTitle() {
        return mPreferenceController.getInstallRequestMessageTitle();
    }

	/**
	 * Types 2 and 3 return the same List. Types 1 and 10 return a single ServerMessage, and both
	 * return null if none has arrived. Any other type returns null.
	 */
	@Override
	public Object getServerMessage(byte messageType) {
		switch (messageType) {
		case 1:
			return this.eulaMessage;
		case 2:
		case 3:
			return this.motds;
		case 10:
			return this.otaMessage;
		default:
			return null;
		}
	}

    @Override
    public void saveServerMessageInfo() {
        // Relies on messageInfo having been set by an earlier onMessage callback.
        saveMessage(messageInfo);
        
    }
    
	@Override
	public void startCheckServerMessageStatus(String language) {

		// The timestamp and message ids stored by an earlier saveMessage are sent with the status
		// request.
		mTimeStamp = mPreferenceController.getLastTimeStamp();
		mLanguage = language;
		mMessageIds = mPreferenceController.getServerMessagesIds();

		// The current app version is saved at the start of every check.
		mPreferenceController.saveCurrentAppVersion(appVersion);

		ServerMessageListener listener = new ServerMessageAdapter(this) {

			@Override
			public void onRequestCancelled(LTKRequest request) {
				onServerMessageComplete();

			}

			@Override
			public void onRequestError(LTKException exception,
					LTKRequest request) {
				onServerMessageComplete();
			}

			@Override
			public void onRequestTimeOut(LTKRequest request) {
				onServerMessageComplete();
			}

			@Override
			public void onStatusUpdate(ServerMessageStatusInformation data) {
				Log.d(TAG, "onStatusUpdate, has pending message:"
						+ data.isMessageIsPending());

				// A pending message leads to the second request, which ends through its own
				// callbacks. Otherwise the check finishes here.
				if (data.isMessageIsPending()) {
					startServerMessageRequest();
				} else {
					onServerMessageComplete();
				}

			}
		};

		ServerMessageStatusRequest servermessagestatusrequest = new ServerMessageStatusRequest(
				mLTKContext, listener, mTimeStamp, mLanguage, mMessageIds);
		Log.d(TAG, "send servermessage status request");
		servermessagestatusrequest.startRequest();

	}

}
